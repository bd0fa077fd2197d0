/*
 * Shows a screen titled VIP充值 on the activity_mine_message layout; the only other setup switches
 * the window's soft-input mode to pan, so an open keyboard shifts the window rather than resizing
 * it.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.view.WindowManager;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;

public class MineChongzhiActivity extends BasesActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_message;
    }

    @Override
    protected void initData() {
        mTitle.setText("VIP充值");
    }

    @Override
    protected void initViews() {

    }

    private void getData() {

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void getMore() {

    }
}
