/*
 * Login screen that signs a user in either by phone number and password or through WeChat, then
 * stores the returned user, registers push and chat identities and opens the main screen. Button
 * clicks arrive through OnViewClicked, which reads both input fields first. The password path
 * validates them and calls loginMethod. The WeChat path hands off to LoginTools and comes back
 * later through onNewIntent, getUserFromWX and toLoginByWX. Both success paths set the shared
 * MyApplication.userBean, write the user under key "user" in the "userInfo" preferences, set the
 * JPush alias, and connect RongIM only when it is disconnected.
 */
package com.telnoza.qinyitong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MainActivity;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.model.UserLocation;
import com.telnoza.qinyitong.utils.ActivityCollectorUtil;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.LocationNetUtils;
import com.telnoza.qinyitong.utils.LoginTools;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;
import com.telnoza.qinyitong.utils.dialog.LoadingDialogFragment;
import com.telnoza.qinyitong.wxapi.WXEntryActivity;
import com.telnoza.qinyitong.wxapi.WxUserBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.model.HttpParams;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BasesActivity {
    /**
     * Copied from the two input fields at the start of every click, so loginMethod sends exactly
     * what was typed when the login button was pressed.
     */
    private String phone;
    private String pwd;
    private static final String TAG = "LoginActivity";
    /**
     * Holds the latitude, and lng the longitude. Both start at 0.0 and are only filled once the
     * location callback in onResume has fired, so an upload before that sends "0.0" for each.
     */
    private double lot;
    private double lng;

    @BindView(R.id.login_zhanghao)
    EditText login_zhanghao;
    @BindView(R.id.login_mima)
    EditText login_mima;
    @BindView(R.id.config)
    TextView config;
    /**
     * Created once in initViews and shown by loginMethod before its request; every outcome of that
     * request dismisses it.
     */
    LoadingDialogFragment loadingDialogFragment;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initViews() {
        loadingDialogFragment = new LoadingDialogFragment(this);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests a location on every resume, so returning to this screen refreshes the
        // coordinates. The callback updates both the app-wide MyApplication.userLocation and the
        // fields that setPersonalLocation sends.
        LocationNetUtils.getInstance().getLocation(this, new LocationNetUtils.LocationCallBack() {
            @Override
            public void LocationHaveDataCallback(Location location) {
                UserLocation userLocation = new UserLocation();
                userLocation.setLng(location.getLongitude());
                userLocation.setLat(location.getLatitude());
                MyApplication.userLocation = userLocation;

                lot = location.getLatitude();
                lng = location.getLongitude();
            }
        });
    }

    /**
     * 位置上传
     */
    private void setPersonalLocation() {
        // Sends the signed-in user's id with the cached coordinates. It relies on
        // MyApplication.userBean having been set, which loginMethod does before calling it last.
        // The reply is parsed but changes no state here, and errors go only to the base callback.
        EasyHttp.post(Api.findSetOption)
                .params("id", MyApplication.userBean.getId() + "")
                .params("longitude", lng + "")
                .params("latitude", lot + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            if (object.optString("code").equals("200")) {

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }
                });
    }

    @OnClick({R.id.login_back, R.id.login_weixin, R.id.login_denglu, R.id.login_quzhuce, R.id.login_wangjimima})
    public void OnViewClicked(View view) {
        // Read before the switch, so every button refreshes phone and pwd, not only the login
        // button. Appending an empty string turns the Editable into a String.
        phone = login_zhanghao.getText() + "";
        pwd = login_mima.getText() + "";
        switch (view.getId()) {
            case R.id.login_back:  // 返回
                // Routes through onBackPressed, so the on-screen back button also needs two
                // presses within two seconds to quit.
                onBackPressed();
                break;
            case R.id.login_weixin:  // 微信登陆
                showToast("微信登陆");
                LoginTools.wxLogin(mContext);
                break;
            case R.id.login_denglu:  // 登陆
                // Checks run in the order empty phone, phone length, then password, and only the
                // first failing one is shown. The length test uses the trimmed text, so 11 digits
                // with surrounding spaces pass, while the untrimmed value is what gets sent. A
                // 5-character password is rejected and a 6-character one passes.
                if (!TextUtils.isEmpty(phone)) {
                    if (phone.trim().length() == 11) {
                        if (!TextUtils.isEmpty(pwd) && pwd.length() > 5) {
                            loginMethod();
                        } else {
                            showToast("请输入6-12位密码");
                        }
                    } else {
                        showToast("手机号格式不正确");
                    }
                } else {
                    showToast("手机号不能为空");
                }
                break;
            case R.id.login_quzhuce:  // 去注册
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
                break;
            case R.id.login_wangjimima: // 忘记密码
                showToast("忘记密码");
                startActivity(new Intent(LoginActivity.this, ForgetPassWordActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Time of the last back press that showed the exit hint. Starting at 0 makes the first press
     * always show the hint.
     */
    private long exitTime = 0;

    /**
     * 双击返回退出应用程序
     */
    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms shows the hint and stores 10000. A press at 11500 ms is
        // only 1500 ms later, not over 2000, so every collected activity is finished. A press at
        // 12500 ms would instead show the hint again.
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            ActivityCollectorUtil.finishAllActivity();
        }
    }

    /**
     * 密码登陆
     */
    private void loginMethod() {
        // The dialog is dismissed in onError and in the finally block of onSuccess, so it closes
        // on success, on a non-200 code and on malformed JSON alike.
        loadingDialogFragment.show(getSupportFragmentManager(), "LoginActivity");
        EasyHttp.post(Api.loginPwd)
                .params("account", phone + "")
                .params("password", pwd + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        loadingDialogFragment.dismiss();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("response", "login response received");
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            String code = object.optString("code");
                            String msg = object.optString("msg");
                            // Only the string code "200" counts as success; any other code just
                            // shows the server's msg and leaves the screen open.
                            if (code.equals("200")) {

                                // The user bean must be set here because the JPush alias, the
                                // RongIM token and setPersonalLocation all read it below.
                                MyApplication.userBean = new GsonUtils<UserBean>().getBeanEasyData(data, UserBean.class);
                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                                // 缓存所有用户信息
                                SharedPreferences sharedPreferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putString("user", data);
                                // commit writes synchronously, so the raw data JSON is on disk
                                // before the activity finishes.
                                editor.commit();

                                JPushInterface.setAlias(LoginActivity.this, 0, "user_" + MyApplication.userBean.getId());
                                // Connects only from the DISCONNECTED state, so a login while a
                                // connection is already open or in progress does not start a
                                // second one.
                                if (RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {

                                    connect(MyApplication.userBean.getRongYun().getToken());
                                }
                                finish();
                                showToast(msg);
                                // 上传当前位置
                                setPersonalLocation();
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            loadingDialogFragment.dismiss();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialogFragment != null) {
            loadingDialogFragment = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(TAG, "onNewIntent: ");
        // setIntent makes later getIntent calls see this intent instead of the one that first
        // started the activity.
        setIntent(intent);
        String openId = intent.getStringExtra("openId");
        String accessToken = intent.getStringExtra("accessToken");
        String refreshToken = intent.getStringExtra("refreshToken");
        String scope = intent.getStringExtra("scope");
        String type = intent.getStringExtra("type");
        // Only an intent whose type is WXUSER_INFO continues the WeChat flow, passing its
        // accessToken and openId on to the profile request.
        if (type != null && type.equals("WXUSER_INFO")) { // 组装URL获取用户个人信息
            getUserFromWX(accessToken, openId);
        }
    }

    /**
     * Second step of the WeChat login: sends the profile fetched by getUserFromWX to the app
     * server, which answers with the same code, msg and data envelope as the password login.
     */
    private void toLoginByWX(String username, String openid, String sex, String headimgurl) {
        EasyHttp.post(Api.loginWeChatLogin)
                .params("openid", openid)
                .params("nickname", username)
                .params("gender", sex)
                .params("avatar", headimgurl)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        showToast("登录失败！");
                    }

                    @Override
                    public void onSuccess(String s) {

                        Log.e("logind==", "code===response received");
                        try {
                            JSONObject object = new JSONObject(s);
                            String data = object.optString("data");
                            String msg = object.optString("msg");
                            String code = object.optString("code");
                            // On success the bean is stored as an object through
                            // SharedPreferencesUtils, in the same "userInfo" file and "user" key
                            // that the password login writes as raw JSON. A non-200 code shows
                            // nothing and leaves the screen open.
                            if (code.equals("200")) {
                                UserBean bean = new Gson().fromJson(data, UserBean.class);
                                SharedPreferencesUtils sp = new SharedPreferencesUtils(getApplicationContext(), "userInfo");
                                MyApplication.userBean = bean;
                                sp.setObject("user", bean);
                                if (MyApplication.userBean != null) {
                                    HttpParams httpParams = new HttpParams();
                                    httpParams.put("token", MyApplication.userBean.getToken());
                                    // Adds the token as a common parameter, so later EasyHttp
                                    // requests carry it automatically.
                                    EasyHttp.getInstance().addCommonParams(httpParams);

                                    JPushInterface.setAlias(LoginActivity.this, 0, "user_" + MyApplication.userBean.getId());
                                    if (RongIM.getInstance().getRongIMClient().getCurrentConnectionStatus() == RongIMClient.ConnectionStatusListener.ConnectionStatus.DISCONNECTED) {
                                        connect(bean.getRongYun().getToken());
                                    }
                                }
                                finish();

                                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 通过微信Api获取用户信息
     */
    private void getUserFromWX(String access_token, final String openId) {
        // The base URL comes from WXEntryActivity, and both values are concatenated into the query
        // as they are, without URL encoding.
        String requestUrl = WXEntryActivity.wechatApiUrl() + "sns/userinfo?access_token=" + access_token + "&openid=" + openId;
        final Request request = new Request.Builder().url(requestUrl).build();
        // A new client is built for each call. enqueue runs the request off the main thread, and
        // both callbacks run on a background thread as well.
        OkHttpClient client = new OkHttpClient.Builder().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure is only logged, so the user gets no message and stays on this
                // screen.
                Log.e("LoginActivity", "请求失败：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String result = response.body().string();
                Log.e(TAG, "请求成功：" + result);

                // The openid passed on is the one from the intent, not a field of this response.
                // Nickname, sex and headimgurl come from the parsed profile.
                WxUserBean bean = new GsonUtils<WxUserBean>().getBeanEasyData(result, WxUserBean.class);
                toLoginByWX(bean.getNickname(), openId, bean.getSex(), bean.getHeadimgurl());
            }
        });
    }

    /**
     * 连接融云
     */
    private void connect(String token) {
        // Connects only when running in the main app process, whose name equals the package name;
        // in any other process the call does nothing.
        if (getApplicationInfo().packageName.equals(MyApplication.getCurProcessName(getApplicationContext()))) {
            // All three outcomes are only logged, and the login flow has already moved on whether
            // or not the chat connection succeeds.
            RongIM.connect(token, new RongIMClient.ConnectCallback() {

                @Override
                public void onTokenIncorrect() {
                    Log.d("LoginActivity", "--onTokenIncorrect");
                }

                @Override
                public void onSuccess(String s) {
                    Log.d("LoginActivity", "--连接融云成功" + s);
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    Log.d("LoginActivity", "--onError");
                }
            });
        }
    }

}
