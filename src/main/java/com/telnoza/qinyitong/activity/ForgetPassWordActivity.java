/*
 * Handles password reset by phone: the user requests a verification code, then submits phone, code
 * and new password. Each click reads all three inputs, and OnViewClicked validates them before
 * calling getCodeMethod or forgetPasswordMethod. Both methods post form fields through EasyHttp
 * and read code and msg from the JSON reply. A successful code request locks the send button and
 * runs a 60-second countdown that shows the remaining seconds and then re-enables it; onDestroy
 * cancels that timer. A successful reset closes the screen.
 */
package com.telnoza.qinyitong.activity;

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
import com.telnoza.qinyitong.utils.dialog.LoadingDialogFragment;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPassWordActivity extends BasesActivity {

    @BindView(R.id.register_zhanghao)
    EditText register_zhanghao;
    @BindView(R.id.register_code)
    EditText register_code;
    @BindView(R.id.forget_pwd)
    EditText forget_pwd;
    @BindView(R.id.register_sendbt)
    TextView register_sendbt;
    /**
     * These three are refreshed from the inputs on every click, so a request sends what was on
     * screen at the click that triggered it.
     */
    private String phoneNum;
    private String pwd;

    private String code;

    private CountDownTimer timer;

    /**
     * Created in initData and shown only around the reset request.
     */
    LoadingDialogFragment loadingDialogFragment;

    @Override
    protected void initData() {
        loadingDialogFragment=new LoadingDialogFragment(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_forget;
    }

    @OnClick({R.id.register_sendbt, R.id.register_register,R.id.register_back })
    public void OnViewClicked(View view) {
        // Appending "" turns each Editable into a String, so an empty input gives an empty string.
        phoneNum=register_zhanghao.getText()+"";
        code =register_code.getText()+"";
        pwd =forget_pwd.getText()+"";
        switch (view.getId()) {
            case R.id.register_back:
                finish();
                break;
            case R.id.register_sendbt:
                if (!TextUtils.isEmpty(phoneNum)) {
                    // Only the trimmed length is tested: exactly 11 characters passes, while 10 or
                    // 12 shows the format toast.
                    if(phoneNum.trim().length()==11){
                        getCodeMethod();
                    }else{
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.register_register:
                if (!TextUtils.isEmpty(phoneNum)) {
                    if(phoneNum.trim().length()==11){
                        if (!TextUtils.isEmpty(code)) {
                            // The password needs at least 6 characters: length 5 is rejected and 6
                            // is accepted.
                            if (!TextUtils.isEmpty(pwd)&&pwd.length()>5) {
                                forgetPasswordMethod();
                            } else {
                                showToast("请输入6-12位密码");
                            }
                        } else {
                            showToast("验证码不能为空");
                        }
                    }else{
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }

                break;

        }

    }

    private void forgetPasswordMethod() {
        // Shown before the request and dismissed in onError and in the success callback.
        loadingDialogFragment.show(getSupportFragmentManager(),"LoginActivity");
        // Sends mobile, password and captcha as form fields, with EasyHttp's signing and timestamp
        // turned off.
        PostRequest sign = EasyHttp.post(Api.forgetPwd)
                .params("mobile", phoneNum+"")
                .params("password", pwd+"")
                .params("captcha", code+"")
                .sign(false)
                .timeStamp(false);
        sign.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loadingDialogFragment.dismiss();
            }

            @Override
            public void onSuccess(String object) {
                try {
                    Log.e("response", object);
                    JSONObject allData = new JSONObject(object);
                    String code = allData.optString("code");
                    String msg = allData.optString("msg");
                    // Only code "200" counts as success; any other code shows the server's msg and
                    // keeps the screen open.
                    if(code.equals("200")){
                        finish();
                        showToast(msg);
                    }else{
                        showToast(msg);
                    }
                    loadingDialogFragment.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void getCodeMethod() {
        // Sends only mobile, with the same signing and timestamp settings as the reset request.
        PostRequest sign = EasyHttp.post(Api.sendCode)
                .params("mobile", phoneNum+"")
                .sign(false)
                .timeStamp(false);
        sign.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }

            @Override
            public void onSuccess(String object) {
                try {
                    Log.e("response", object);
                    JSONObject allData = new JSONObject(object);
                    String data = allData.optString("data");
                    String code = allData.optString("code");
                    String msg = allData.optString("msg");
                    if(code.equals("200")){
                        // throws if data is not a JSON object
                        new JSONObject(data);
                        // Reached only after data parsed as an object; the button then stays
                        // unclickable until the countdown finishes.
                        register_sendbt.setClickable(false);
                        countDown(60);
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
     * timeOut is in seconds: countDown(60) makes a 60000 ms timer with 1000 ms ticks.
     */
    private void countDown(int timeOut) {
        if (timeOut > 0) {
            timer = new CountDownTimer(timeOut * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates first: 59400 ms left gives 59 and shows "59s".
                    register_sendbt.setText(Math.round(millisUntilFinished / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // Restores the label and clickability, ending the lock set in getCodeMethod.
                    register_sendbt.setText("发送验证码");
                    register_sendbt.setClickable(true);
                }
            }.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops further ticks from writing to register_sendbt after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
