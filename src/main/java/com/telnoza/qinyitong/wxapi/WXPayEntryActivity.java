/*
 * Passes WeChat's reply to the SDK's handleIntent, both on creation and on each new intent, with
 * this activity as the handler that the SDK calls back through onReq or onResp. A pay reply
 * becomes a flag plus success and cancel booleans for PayForAliAndWx's shared instance. The
 * activity finishes after any reply, and also when handleIntent returns false for the intent.
 */
package com.telnoza.qinyitong.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's result screen: WeChat starts it after a payment; it hands the result, with the
 * flag sent in PayReq.extData, to PayForAliAndWx.onPayResult and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    /**
     * Set in onCreate and used again by onNewIntent, so one API object serves every intent this
     * instance receives.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, Api.WX_APPID);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent means later getIntent calls return this reply, not the
        // intent that created the activity.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay replies are forwarded; other reply types just close the screen at the finish
        // below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // A reply that is not a PayResp, or one with no extData, falls back to DEFAULT_FLAG.
            // Any errCode other than OK or user cancel reaches onPayResult as false, false.
            String flag = resp instanceof PayResp ? ((PayResp) resp).extData : null;
            PayForAliAndWx.getInstance().onPayResult(getApplicationContext(),
                    flag == null ? PayForAliAndWx.DEFAULT_FLAG : flag,
                    resp.errCode == BaseResp.ErrCode.ERR_OK, resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL);
        }
        finish();
    }
}
