/*
 * Stub backend: the payment payload an order's reply hands to the app's PayForAliAndWx, for
 * pay type "1" WeChat Pay (the JSON of a WeChat PayReq) or "2" Alipay (a signed order string).
 * No payment ever reaches the stub, so its orders stay unpaid.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

final class Payment {
    static final String WX_APPID = "wx00000000000000aa";

    private Payment() {
    }

    /** A new order number, e.g. "C1700000000000-7". */
    static String orderNo(String prefix, int id) {
        return prefix + System.currentTimeMillis() + "-" + id;
    }

    /** The payload for this pay type, or null when the type is neither "1" nor "2". */
    static Object payload(String payType, String orderNo, String amount, String subject) throws Exception {
        if ("1".equals(payType)) {
            JsonObject wx = new JsonObject();
            wx.addProperty("appid", WX_APPID);
            wx.addProperty("partnerid", "1900000109");
            wx.addProperty("prepayid", "wx" + orderNo.replaceAll("[^0-9]", ""));
            wx.addProperty("package", "Sign=WXPay");
            wx.addProperty("noncestr", UUID.randomUUID().toString().replace("-", ""));
            wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.addProperty("sign", md5("appid=" + WX_APPID + "&prepayid=" + wx.get("prepayid").getAsString()
                    + "&noncestr=" + wx.get("noncestr").getAsString()).toUpperCase());
            return wx;
        }
        if ("2".equals(payType)) {
            JsonObject biz = new JsonObject();
            biz.addProperty("out_trade_no", orderNo);
            biz.addProperty("total_amount", amount);
            biz.addProperty("subject", subject);
            String content = "app_id=2021000000000000&biz_content=" + URLEncoder.encode(biz.toString(), "UTF-8")
                    + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
            return content + "&sign=" + md5(content);
        }
        return null;
    }

    private static String md5(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        StringBuilder out = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"))) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }
}
