package com.telnoza.qinyitong.utils;

import android.app.Activity;
import android.content.Context;

import com.telnoza.qinyitong.Api;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat sign-in: registers the app with WeChat, and asks WeChat for an authorisation code, which
 * WeChat hands to wxapi.WXEntryActivity.
 */
public class LoginTools {
    private static IWXAPI api;

    public static void initLoginTools(Context context) {
        api = WXAPIFactory.createWXAPI(context, Api.WX_APPID, true);
        api.registerApp(Api.WX_APPID);
    }

    public static void wxLogin(Activity activity) {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "qinyitong_login";
        api.sendReq(req);
    }
}
