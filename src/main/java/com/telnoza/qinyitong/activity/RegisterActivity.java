/*
 * Registration screen: a phone number, an SMS code and a password typed twice are checked locally,
 * then posted to the register endpoint, and the screen closes when the server answers with code
 * "200". The send-code button posts only the phone number and, on success, is disabled for a
 * 60-second countdown. The timer is kept in a field so onDestroy can cancel it. Every click first
 * copies all four inputs into string fields, and registerMethod and getCodeMethod read those
 * fields as request parameters, so they must run only after OnViewClicked has refreshed them. The
 * terms and privacy links open XieyiActivity with type 0 or 1.
 */
package com.telnoza.qinyitong.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterActivity extends BasesActivity {


    @BindView(R.id.register_zhanghao)
    EditText register_zhanghao;
    @BindView(R.id.register_code)
    EditText register_code;
    @BindView(R.id.register_sendbt)
    TextView register_sendbt;
    @BindView(R.id.register_mima)
    EditText register_mima;
    @BindView(R.id.register_remima)
    EditText register_remima;
    /**
     * Holds the running send-code countdown; null before the first successful send and after
     * onDestroy.
     */
    private CountDownTimer timer;
    private String phoneNum;
    private String code;
    private String pwd;
    private String repwd;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {

    }


    /**
     * Snapshots all four inputs before dispatching on the clicked view, so even back and link
     * clicks overwrite the fields; the two network methods depend on this snapshot rather than
     * reading the views themselves.
     */
    @OnClick({R.id.register_back, R.id.register_register, R.id.register_sendbt, R.id.register_fuwu, R.id.register_yinsi})
    public void OnViewClicked(View view) {
        // Concatenating with "" turns each Editable into a String.
        phoneNum = "" + register_zhanghao.getText();
        pwd = "" + register_mima.getText();
        repwd = "" + register_remima.getText();
        code = "" + register_code.getText();
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_register:
                // Checks run in a fixed order and stop at the first failure with one toast: phone
                // not empty, phone exactly 11 characters after trimming, code not empty, both
                // passwords at least 6 characters, then the two passwords equal. Only the length
                // test trims; the value sent later is the untrimmed text.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (phoneNum.trim().length() == 11) {
                        if (!TextUtils.isEmpty(code)) {
                            // A 5-character password such as "abcde" fails here even if both
                            // fields match.
                            if (!TextUtils.isEmpty(pwd) && !TextUtils.isEmpty(repwd) && pwd.length() > 5 && repwd.length() > 5) {
                                if (pwd.equals(repwd)) {
                                    registerMethod();
                                } else {
                                    showToast("两次密码不一样");
                                }
                            } else {
                                showToast("请输入6-12位密码");
                            }
                        } else {
                            showToast("验证码不能为空");
                        }
                    } else {
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.register_fuwu:
                startActivity(new Intent(this, XieyiActivity.class).putExtra("type", 0));
                break;
            case R.id.register_sendbt:
                // Same phone checks as registration, without needing a code or a password.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (phoneNum.trim().length() == 11) {
                        getCodeMethod();
                    } else {
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.register_yinsi:
                startActivity(new Intent(this, XieyiActivity.class).putExtra("type", 1));
                break;
        }

    }

    /**
     * Sends the snapshot fields; success is judged from the "code" string in the JSON body.
     */
    private void registerMethod() {
        EasyHttp.post(Api.RegisterU)
                .params("mobile", phoneNum + "")
                .params("password", pwd + "")
                .params("captcha", code + "")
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
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            // This local code shadows the verification-code field; optString
                            // yields an empty string for a missing key, so a reply without "code"
                            // takes the else branch.
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")) {
                                // Parsing data as an object means a "200" reply whose data is not
                                // a JSON object throws into the catch, so the screen stays open
                                // and no toast appears.
                                JSONObject dataObj = new JSONObject(data);
                                finish();
                                // The toast still shows because finish only schedules the close.
                                showToast(msg);
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 获取验证码接口
     */
    private void getCodeMethod() {
        EasyHttp.post(Api.sendCode)
                .params("mobile", phoneNum + "")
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
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")) {
                                // Same object check as registration: if data is not a JSON object,
                                // the button is neither disabled nor counting down.
                                JSONObject dataObj = new JSONObject(data);
                                // Disabling the button before starting the countdown stops a
                                // second send while the timer runs; onFinish re-enables it.
                                register_sendbt.setClickable(false);
                                countDown(60);
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }

    /**
     * Starts a timer of count seconds that ticks once per second; for example, 60 gives 60000 ms
     * in total, and each tick writes the remaining whole seconds plus "s" to the button. A count
     * of zero or less starts nothing.
     */
    private void countDown(int count) {
        if (count > 0) {
            timer = new CountDownTimer(count * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    register_sendbt.setText(Math.round(l / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    register_sendbt.setText("发送验证码");
                    register_sendbt.setClickable(true);

                }
            }.start();
        }
    }

    /**
     * Cancelling the timer stops onTick and onFinish from touching the button after the activity
     * is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
