/*
 * Shows a course-introduction upload screen with a title, a back button that finishes the activity
 * and a submit button that only shows a long toast; it loads no data and keeps no state beyond the
 * bound title view.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;

/**
 * 描述：上传课程介绍
 */
public class UpClassIntroduceActivity extends BasesActivity {

    @BindView(R.id.mTitle_up_clazz_introduce)
    TextView mTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_up_clazz_introduce;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    public void onStart() {
        // Only delegates to the base class; no data is fetched on start.
        super.onStart();
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        mTitle.setText("课程视频");
    }

    @OnClick({R.id.backup_clazz_introduce, R.id.submit_up_clazz_introduce})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.backup_clazz_introduce:
                finish();
                break;
            case R.id.submit_up_clazz_introduce:
                // Submitting sends no request; it only shows this message.
                ToastUtils.showLongToast(this, "申请认证");
                break;
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
