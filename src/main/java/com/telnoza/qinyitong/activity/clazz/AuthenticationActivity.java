package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;

/**
 * 描述：讲师认证. The entry to the lecturer application, opened from the courses tab's title: it
 * says what a lecturer can do and leads to the application form (InstructorCertificationActivity),
 * which shows the state of an application already sent.
 */
public class AuthenticationActivity extends BasesActivity {

    @Override
    protected int setLayoutId() {
        return R.layout.activity_authentication;
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.mTitle_authentication)).setText("讲师认证");
    }

    @Override
    protected void initViews() {
        findViewById(R.id.back_authentication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.go_authentication).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AuthenticationActivity.this, InstructorCertificationActivity.class));
            }
        });
    }
}
