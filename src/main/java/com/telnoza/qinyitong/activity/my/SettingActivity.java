/*
 * Settings screen for the signed-in user. It opens the phone-binding, password and feedback
 * screens, shows the cache size and clears the cache, and signs the user out or deletes the
 * account after a confirm dialog. SettingActivity_ViewBinding sends every click to OnViewClicked,
 * which switches on the view id. Sign-out and a successful account deletion tear down the session
 * in the same order: clear MyApplication.userBean, remove the stored "user" entry, log out of
 * RongIM, finish the tracked activities and start LoginActivity.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.LoginActivity;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.ActivityCollectorUtil;
import com.telnoza.qinyitong.utils.CacheDataManager;
import com.telnoza.qinyitong.view.SwitchButton;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 设置
 */
public class SettingActivity extends BasesActivity {
    @BindView(R.id.setting_bindphone)
    RelativeLayout bindPhone;
    @BindView(R.id.setting_restpwd)
    RelativeLayout restPwd;
    @BindView(R.id.setting_feedback)
    RelativeLayout setting_feedback;
    @BindView(R.id.setting_push)
    SwitchButton switchPush;
    @BindView(R.id.setting_net)
    SwitchButton switchNet;
    /**
     * This view is both the clear-cache button and its label, and its text always ends with the
     * current cache size in brackets.
     */
    @BindView(R.id.setting_clear)
    TextView setting_clear;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void initViews() {
        // The label is built from whatever size CacheDataManager reports when the screen starts,
        // giving text of the form 清除缓存(<size>).
        setting_clear.setText("清除缓存(" + CacheDataManager.getTotalCacheSize(this) + ")");
    }

    @Override
    protected void initData() {
        initToolBar("设置", true, "",true);
    }

    /**
     * This one handler serves all eight views, and the binding class passes in the clicked view so
     * the switch can tell them apart.
     */
    @OnClick({R.id.setting_bindphone, R.id.setting_restpwd,R.id.setting_feedback, R.id.setting_push, R.id.setting_net, R.id.setting_clear, R.id.setting_loginout
        ,R.id.setting_unregister})
    public void OnViewClicked(View view) {
        switch (view.getId()) {
            case R.id.setting_bindphone://绑定手机号
                startActivity(new Intent(this, SettingResetBindPhoneNumActivity.class));
                break;
            case R.id.setting_restpwd://设置密码
                startActivity(new Intent(this, SettingResetPWDActivity.class));
                break;
            case R.id.setting_feedback://意见反馈
                startActivity(new Intent(this, FeedBackActivity.class));
                break;
            case R.id.setting_push://消息推送
                break;
            case R.id.setting_net://网络状态
                break;
            case R.id.setting_clear://清除缓存
                CacheDataManager.clearAllCache(this);
                // The size is read again after clearing instead of being assumed to be zero, so
                // the label shows whatever CacheDataManager still counts.
                setting_clear.setText("清除缓存(" + CacheDataManager.getTotalCacheSize(this) + ")");
                break;
            case R.id.setting_loginout://退出登录
                // Back and outside touches are turned off, so the dialog only closes through one
                // of its two buttons.
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setText("确认要退出嘛？")
                        .setWidth(0.6f)
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(mContext, R.color.text_color1);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(mContext, R.color.more_orange);
                            }
                        })
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The in-memory user is cleared first and the stored "user" key
                                // after it, so no copy of the login is left for the next screen to
                                // pick up.
                                MyApplication.userBean = null;
                                SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.remove("user");
                                // commit writes the change synchronously rather than in the
                                // background, so the key is already gone when LoginActivity starts
                                // a few lines later.
                                editor.commit();
                                RongIM.getInstance().logout();
                                if (MyApplication.userBean != null) {
                                    EasyHttp.getInstance().clearCache();
                                }
                                // The tracked activities are finished before the login screen
                                // opens, which leaves LoginActivity as the only screen in the
                                // app's own stack.
                                ActivityCollectorUtil.finishAllActivity();
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        })
                        .show();
                break;
            case R.id.setting_unregister://注销
                // This dialog is built like the sign-out dialog but has a title and a wider width
                // (0.8 of the screen against 0.6).
                new CircleDialog.Builder(this)
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("确认要注销账户吗")
                        .setWidth(0.8f)
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(SettingActivity.this, R.color.text_color1);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(SettingActivity.this, R.color.more_orange);
                            }
                        })
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Confirming only sends the request, and the session is torn down
                                // later in unregister, and only when the server reports success.
                                unregister();
                            }
                        })
                        .show();
                break;
        }
    }

    /**
     * Posts the current user's id to Api.InsertDestoryUser. MyApplication.userBean must be
     * non-null here, because its getId is called before the request is built.
     */
    private void unregister() {
        PostRequest request = EasyHttp.post(Api.InsertDestoryUser);
        request.params("user_id", ""+MyApplication.userBean.getId());
        // Request signing and the timestamp are both off, so no signing key is needed.
        request.sign(false)                      //是否参与签名，参数签名，未设置密钥则会报错
            .timeStamp(false)                  //是否附带时间戳
            .execute(new ProgressDialogCallBack<String>(null,true,true) {
                @Override
                public void onError(ApiException e) {
                    // Errors are left entirely to ProgressDialogCallBack, and the session stays as
                    // it is.
                    super.onError(e);
                }

                @Override
                public void onSuccess(String data) {
                        try {
                            Log.e("response",data);
                            JSONObject jsonObject = new JSONObject(data);
                            // optString turns a numeric value into text, so both {"code":200} and
                            // {"code":"200"} match. A missing code gives "", which matches nothing
                            // and leaves the user signed in.
                            String code = jsonObject.optString("code");
                            if (code.equals("200")) {
                                // This is the same teardown, in the same order, as the sign-out
                                // button.
                                MyApplication.userBean = null;
                                SharedPreferences sharedPreferences = mContext.getSharedPreferences("userInfo", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.remove("user");
                                editor.commit();
                                RongIM.getInstance().logout();
                                if (MyApplication.userBean != null) {
                                    EasyHttp.getInstance().clearCache();
                                }
                                ActivityCollectorUtil.finishAllActivity();
                                startActivity(new Intent(mContext, LoginActivity.class));
                            }
                        } catch (JSONException e) {
                            // A body that is not valid JSON is only printed, and the user stays
                            // signed in.
                            e.printStackTrace();
                        }
                }
            });
    }


}
