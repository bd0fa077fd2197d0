/*
 * Receives WeChat's answer to a sign-in request by passing the intent to the WeChat API, which
 * then calls onReq or onResp. This happens in onCreate for a new start and in onNewIntent when the
 * screen is already open. A successful sign-in answer starts an asynchronous OkHttp GET that
 * exchanges the code for tokens. The reply is parsed on OkHttp's thread and the results are sent
 * to LoginActivity on the UI thread. Every path ends in finish(), and each failure of the exchange
 * goes through fail, which moves to the UI thread itself.
 */
package com.telnoza.qinyitong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.activity.LoginActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * WeChat sign-in's answer screen: WeChat starts it with the authorisation code of the SendAuth
 * request that LoginTools.wxLogin sent. It trades the code for an access token at WeChat's
 * sns/oauth2/access_token and hands LoginActivity (onNewIntent) the type "WXUSER_INFO" with
 * openId, accessToken, refreshToken and scope, then closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXEntryActivity";
    /** WeChat app secret registered for this app, with Api.WX_APPID. */
    private static final String WX_APPSECRET = "00000000000000000000000000000000";
    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    /** WeChat's HTTP API: the system property wechat.api.url points it elsewhere (e.g. the stub backend). */
    public static String wechatApiUrl() {
        // The default ends in a slash, which getAccessToken relies on when it appends the path. A
        // property value needs the same trailing slash.
        return System.getProperty("wechat.api.url", "https://api.weixin.qq.com/");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Api.WX_APPID, false);
        // handleIntent returns false when the intent carries no WeChat data, and the screen then
        // closes at once.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent() calls return this newer intent.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful sign-in answer carries a usable code. The type check also makes the
        // cast to SendAuth.Resp valid.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            getAccessToken(((SendAuth.Resp) resp).code);
        } else {
            // A failed or cancelled sign-in shows a toast. Answers of other types close without
            // one.
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
                Toast.makeText(getApplicationContext(), "微信授权失败", Toast.LENGTH_SHORT).show();
            }
            finish();
        }
    }

    private void getAccessToken(String code) {
        // The code, app id and secret are placed in the query string as they are, without URL
        // encoding.
        String url = wechatApiUrl() + "sns/oauth2/access_token?appid=" + Api.WX_APPID + "&secret=" + WX_APPSECRET
                + "&code=" + code + "&grant_type=authorization_code";
        new OkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "access_token: " + e.getMessage());
                fail("微信登录失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // This runs on OkHttp's callback thread, so anything that touches the UI goes
                // through runOnUiThread.
                String body = response.body().string();
                try {
                    final JSONObject json = new JSONObject(body);
                    // WeChat reports an error as a JSON body with errcode, and its errmsg becomes
                    // the toast text.
                    if (json.has("errcode")) {
                        fail(json.optString("errmsg"));
                        return;
                    }
                    // json is final so the runnable can read it. Missing fields reach
                    // LoginActivity as empty strings through optString.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent = new Intent(WXEntryActivity.this, LoginActivity.class);
                            intent.putExtra("type", "WXUSER_INFO");
                            intent.putExtra("openId", json.optString("openid"));
                            intent.putExtra("accessToken", json.optString("access_token"));
                            intent.putExtra("refreshToken", json.optString("refresh_token"));
                            intent.putExtra("scope", json.optString("scope"));
                            startActivity(intent);
                            finish();
                        }
                    });
                } catch (JSONException e) {
                    // A body that is not JSON ends the same way as a network failure.
                    fail("微信登录失败");
                }
            }
        });
    }

    /**
     * Can be called from any thread, since the toast and finish are posted to the UI thread.
     */
    private void fail(final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }
}
