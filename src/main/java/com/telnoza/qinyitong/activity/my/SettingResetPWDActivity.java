/*
 * Lets a logged-in user change their password by phone verification code, and counts down the
 * resend button after a code is sent. The phone field is filled from `MyApplication.userBean` and
 * locked, so only the code and new password are typed. Both buttons go through one click handler.
 * It reads all three fields and then checks them in order. A successful send-code response starts
 * a 60-second `CountDownTimer` that relabels `send_code`; a successful reset response closes the
 * screen. The `timer` field is shared between `countDown` and `onDestroy` so the countdown can be
 * cancelled with the activity.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.dialog.LoadingDialogFragment;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingResetPWDActivity extends BasesActivity {
    @BindView(R.id.repair_phone)
    EditText repair_phone;
    @BindView(R.id.repair_code)
    EditText repair_code;
    @BindView(R.id.send_code)
    TextView send_code;
    @BindView(R.id.repair_newpwd)
    EditText repair_newpwd;


    /**
     * Snapshots of the three inputs, refreshed on every click before validation, so the request
     * methods send what was on screen at click time.
     */
    private String code;
    private String phoneNum;
    private String pwd;

    /**
     * Only the latest countdown is kept here. While one runs, `send_code` is not clickable, so a
     * second one is not started from the UI.
     */
    private CountDownTimer timer;

    LoadingDialogFragment loadingDialogFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initToolBar("修改密码", true, "", true);
    }

    @Override
    protected void initViews() {
        // Created once per activity and reused for every reset submission.
        loadingDialogFragment = new LoadingDialogFragment(this);

        // The number comes from the logged-in user and cannot be edited, so validation below
        // mostly guards against an empty or malformed stored mobile.
        repair_phone.setText(MyApplication.userBean.getMobile());
        repair_phone.setEnabled(false);

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_restpwd;
    }


    /**
     * Every click on either button first shows the same toast, then reads all three fields, even
     * when only a code is being requested.
     */
    @OnClick({R.id.resetpwd_phone_sure, R.id.send_code})
    public void OnViewClicked(View view) {
        showToast("修改密码");
        phoneNum = repair_phone.getText().toString();
        code = repair_code.getText().toString();
        pwd = repair_newpwd.getText().toString();
        switch (view.getId()) {
            case R.id.send_code:
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Only the trimmed length is checked: any 11 characters pass, and surrounding
                    // spaces in the stored number would still be sent untrimmed.
                    if (phoneNum.trim().length() == 11) getCodeMethod();
                    else showToast("手机号格式不正确");
                } else showToast("手机号不能为空");
                break;
            case R.id.resetpwd_phone_sure:
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (phoneNum.trim().length() == 11) {
                        if (!TextUtils.isEmpty(code)) {
                            // `length() > 5` means at least 6 characters. A 5-character password
                            // shows the toast, a 6-character one submits. No upper limit is
                            // checked here.
                            if (!TextUtils.isEmpty(pwd) && pwd.length() > 5) {
                                forgetPasswordMethod();
                            } else showToast("请输入6-12位密码");
                        } else showToast("验证码不能为空");
                    } else showToast("手机号格式不正确");
                } else showToast("手机号不能为空");
                break;
        }
    }

    /**
     * Submits the reset. The loading dialog is dismissed on error and after any response.
     */
    private void forgetPasswordMethod() {
        // The tag is only the fragment-manager key for this dialog.
        loadingDialogFragment.show(getSupportFragmentManager(), "LoginActivity");

        // Sent as form params without signing or timestamp. The `"" +` concatenation turns each
        // value into a string.
        EasyHttp.post(Api.forgetPwd)
                .params("mobile", "" + phoneNum)
                .params("password", "" + pwd)
                .params("captcha", "" + code)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        // Lets the library's own error handling run before the screen's dialog is
                        // closed.
                        super.onError(e);
                        loadingDialogFragment.dismiss();
                    }
                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject json = new JSONObject(response);
                            String code = json.optString("code");
                            String msg = json.optString("msg");
                            // Only a `"200"` code counts as success; any other code shows the
                            // server's `msg`. `finish()` comes before the toast, so the message is
                            // still shown as the screen closes.
                            if (code.equals("200")) {
                                finish();
                                showToast(msg);
                            } else showToast(msg);
                            loadingDialogFragment.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                            loadingDialogFragment.dismiss();
                            showToast("修改失败");
                        }
                    }
                });
    }

    /**
     * Requests a verification code for `phoneNum`. This path shows no loading dialog and no toast
     * on success.
     */
    private void getCodeMethod() {
        EasyHttp.post(Api.sendCode)
                .params("mobile", "" + phoneNum)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject json = new JSONObject(response);
                            String data = json.optString("data");
                            String code = json.optString("code");
                            String msg = json.optString("msg");
                            // On a non-200 code the button stays clickable and the server message
                            // is shown. On a parse failure nothing is shown and the button also
                            // stays clickable.
                            if (code.equals("200")) {
                                // data 不是合法 JSON 时抛出异常，不开始倒计时
                                new JSONObject(data);
                                // Blocks repeat requests until `onFinish` re-enables the button.
                                send_code.setClickable(false);//设为不可点击

                                countDown(60);

                            } else showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * Does nothing for zero or negative seconds, so no timer is created and the button is not
     * re-enabled by this method.
     */
    private void countDown(final int countDownVal) {
        if (countDownVal > 0) {

            // Total length in milliseconds with one tick per second: `countDown(60)` runs for
            // 60,000 ms.
            timer = new CountDownTimer(countDownVal * 1000, 1000) {

                // 每隔一秒回调一次onTick()方法
                @Override
                public void onTick(long millisUntilFinished) {

                    // `millisUntilFinished/1000` is already whole-second long division, so 59,400
                    // ms left shows "59s".
                    send_code.setText(Math.round( millisUntilFinished/1000)+"s");

                }

                @Override
                public void onFinish() {
                    // Restores the original label and lets the user request another code.
                    send_code.setText("发送验证码");
                    send_code.setClickable(true);
                }
            };

            timer.start();//开始计时
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further `onTick`/`onFinish` callbacks from touching the views of a
        // destroyed activity.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
