package com.telnoza.qinyitong.utils.paypackage;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.base.BaseApplication;
import com.telnoza.qinyitong.model.PayMode;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

/**
 * Hands the payment payload the backend made for an order to WeChat Pay or Alipay, and reports the
 * result: a paid order posts a PayMode with the caller's flag on EventBus (the paying screens
 * subscribe to it); an unpaid one is told in a toast.
 * <ul>
 * <li>WeChat: the payload is the JSON {appid, partnerid, prepayid, package, noncestr, timestamp, sign}.
 * WeChat answers to wxapi.WXPayEntryActivity, which hands the result back to {@link #onPayResult};
 * the flag rides along in PayReq.extData.</li>
 * <li>Alipay: the payload is the signed order string for PayTask.payV2, which blocks, so it runs
 * on its own thread; resultStatus "9000" means paid, "6001" that the user left the cashier.</li>
 * </ul>
 */
public class PayForAliAndWx {
    /** The flag of the forms that name none. */
    public static final String DEFAULT_FLAG = "shop";
    private static PayForAliAndWx instance;

    private PayForAliAndWx() {
    }

    public static synchronized PayForAliAndWx getInstance() {
        if (instance == null) {
            instance = new PayForAliAndWx();
        }
        return instance;
    }

    public void payWithWechat(IWXAPI api, String data) {
        payWithWechat(api, data, DEFAULT_FLAG);
    }

    public void payWithWechat(IWXAPI api, String data, String flag) {
        boolean sent = false;
        try {
            JSONObject json = new JSONObject(data);
            PayReq req = new PayReq();
            req.appId = json.optString("appid", Api.WX_APPID);
            req.partnerId = json.getString("partnerid");
            req.prepayId = json.getString("prepayid");
            req.packageValue = json.optString("package", "Sign=WXPay");
            req.nonceStr = json.getString("noncestr");
            req.timeStamp = json.getString("timestamp");
            req.sign = json.getString("sign");
            req.extData = flag;
            sent = api.sendReq(req);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!sent) {
            // WeChat is missing or the payload is unusable: the order stays unpaid.
            onPayResult(BaseApplication.getContext(), flag, false, false);
        }
    }

    public void payWithAli(Activity activity, String data) {
        payWithAli(activity, data, DEFAULT_FLAG);
    }

    public void payWithAli(final Activity activity, final String data, final String flag) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new PayTask(activity).payV2(data, true);
                final String status = result.get("resultStatus");
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(activity.getApplicationContext(), flag, "9000".equals(status), "6001".equals(status));
                    }
                });
            }
        }).start();
    }

    /**
     * The one path of every payment result: paid posts PayMode(flag); otherwise a toast says the
     * order is unpaid ("支付已取消" when the user cancelled, else "支付失败").
     */
    public void onPayResult(Context context, String flag, boolean paid, boolean cancelled) {
        if (paid) {
            EventBus.getDefault().post(new PayMode(flag));
        } else if (context != null) {
            Toast.makeText(context, cancelled ? "支付已取消" : "支付失败", Toast.LENGTH_SHORT).show();
        }
    }
}
