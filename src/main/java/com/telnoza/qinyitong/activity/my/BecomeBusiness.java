/*
 * First step of becoming a merchant: the user must accept the certification notice before going
 * on. Tapping the agreement row toggles the checkbox, and submit opens BecomeBusinessTwo only
 * while it is checked, closing this screen. Otherwise a long toast asks the user to agree.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;

public class BecomeBusiness extends BasesActivity {

    @BindView(R.id.become_business_agreebutton_checkbox)
    CheckBox checkbox;
    @BindView(R.id.become_business_agreebutton_layout)
    LinearLayout become_business_agreebutton_layout;
    @BindView(R.id.mTitle_become_business)
    TextView mTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_become_business;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pan mode moves the window rather than resizing it when the keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);


    }

    @Override
    protected void initData() {
        // The title is set in code on this layout's own title view instead of through initToolBar.
        mTitle.setText("成为商家");

    }

    @Override
    protected void initViews() {

    }

    /**
     * Back, submit and the agreement row share this handler and are told apart by view id.
     */
    @OnClick({R.id.back_become_business, R.id.become_business_submit, R.id.become_business_agreebutton_layout})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_become_business:
                finish();
                break;
            case R.id.become_business_agreebutton_layout:
                // Lets a tap anywhere on the agreement row flip the checkbox, not only on the box
                // itself.
                checkbox.setChecked(!checkbox.isChecked());
                break;
            case R.id.become_business_submit:
                if (checkbox.isChecked()) {
                    Intent intent = new Intent(this, BecomeBusinessTwo.class);
                    startActivity(intent);
                    // Finishing after starting the next step removes this screen from the back
                    // stack.
                    finish();
                } else {
                    ToastUtils.showLongToast(this, "请同意认证须知");
                }

                break;
        }
    }


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
