/*
 * Screen for binding or changing the signed-in user's phone number. Each click reads the phone and
 * code inputs and checks that they are filled in and that the phone is 11 characters long. The
 * send button posts the phone to Api.sendCode, and when the server answers with code 200 it
 * disables itself and runs a 60-second countdown. The confirm button posts the user id, phone and
 * code to Api.loginChangeMobile and closes the screen on code 200. onDestroy cancels the
 * countdown.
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
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 绑定/重置手机号
 */
public class SettingResetBindPhoneNumActivity extends BasesActivity {
    @BindView(R.id.bind_phone)
    EditText bind_phone;
    @BindView(R.id.bind_code)
    EditText bind_code;
    @BindView(R.id.bindphone_sure)
    TextView bindphone_sure;
    @BindView(R.id.send_code)
    TextView send_code;

    /**
     * The timer is held in this field so onDestroy can cancel it.
     */
    private CountDownTimer timer;
    /**
     * phoneNum and code are refreshed from the inputs on every click, and both requests send these
     * values.
     */
    String phoneNum = "";
    String code = "";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting_bindphone;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
        initToolBar("设置", true, "",true);
    }

    @OnClick({R.id.bindphone_sure,R.id.send_code})
    public void OnViewClicked(View view) {
        // Both inputs are read before the switch, so whichever button was pressed works with the
        // current text.
        phoneNum = bind_phone.getText().toString();
        code = bind_code.getText().toString();
        switch (view.getId()) {
            case R.id.send_code://发送验证码
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Only the trimmed length is checked, so any 11 characters pass, while the
                    // untrimmed text is what gets sent.
                    if (phoneNum.trim().length() == 11) {
                        getCodeMethod();
                    } else {
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }

                break;
            case R.id.bindphone_sure://确认绑定
                // The checks run in order (phone empty, phone length, code empty), and only the
                // first one that fails shows a toast.
                if (!TextUtils.isEmpty(phoneNum)) {
                    if (phoneNum.trim().length() == 11) {
                        if (!TextUtils.isEmpty(code)) {
                            registerMethod();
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
        }
    }

    private void getCodeMethod() {
        PostRequest request = EasyHttp.post(Api.sendCode);
        request.params("mobile", phoneNum);
        request.sign(false)                      //是否参与签名，参数签名，未设置密钥则会报错
            .timeStamp(false)                  //是否附带时间戳
            .execute(new ProgressDialogCallBack<String>(null,true,true) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        Log.e("response",data);
                        JSONObject jsonObject = new JSONObject(data);
                        data = jsonObject.optString("data");
                        // This local code hides the field of the same name, so the verification
                        // code typed by the user is left untouched.
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if (code.equals("200")) {
                            // On code 200 the "data" value must parse as a JSON object. An empty
                            // or non-object value throws here, and the countdown never starts.
                            JSONObject obj = new JSONObject(data);
                            // The button stops taking clicks before the countdown starts, and only
                            // onFinish makes it clickable again.
                            send_code.setClickable(false);
                            countDown(60);
                        }else{
                            // When the code is anything other than 200, the server's msg text is
                            // shown as it is.
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    private void registerMethod() {
        PostRequest request = EasyHttp.post(Api.loginChangeMobile);
        // MyApplication.userBean must be non-null, because its id identifies the account whose
        // number is changed.
        request.params("id", MyApplication.userBean.getId()+"");
        request.params("mobile", phoneNum+"");
        request.params("captcha", code+"");
        request.sign(false)                      //是否参与签名，参数签名，未设置密钥则会报错
            .timeStamp(false)                  //是否附带时间戳
            .execute(new ProgressDialogCallBack<String>(null,true,true) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(String data) {
                    try {
                        Log.e("response",data);
                        JSONObject jsonObject = new JSONObject(data);
                        data = jsonObject.optString("data");
                        // This local again hides the code field, so only the server's status is
                        // compared here.
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        if (code.equals("200")) {
                            // The number is changed whatever "data" holds, so the screen closes.
                            finish();
                            showToast(msg);
                        }else{
                            showToast(msg);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }

    /**
     * 倒计时
     *
     * @param totalSecond
     */
    private void countDown(int totalSecond) {
        // A value of zero or less starts no timer, and the button keeps whatever clickable state
        // it already has.
        if (totalSecond > 0) {
            // For 60 this is 60,000 ms with a tick every 1,000 ms, and the int product stays in
            // range for any count below about 2.1 million seconds.
            timer = new CountDownTimer(totalSecond * 1000, 1000) {
                public void onTick(long millisUntilFinished) {
                    // Long division already truncates, so 42,700 ms left gives 42 and the label
                    // reads "42s". Math.round leaves a long unchanged.
                    long second = Math.round(millisUntilFinished / 1000L);
                    send_code.setText(second + "s");
                }

                // The label is set back to its send text and the button takes clicks again.
                public void onFinish() {
                    send_code.setText("发送验证码");
                    send_code.setClickable(true);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops the ticks from writing to send_code after the screen is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

}
