/*
 * Lets the signed-in user request a cash withdrawal: the user types an amount, picks one of two
 * payout methods and submits it to the Api.personalCaseNow endpoint. initViews attaches a watcher
 * that keeps the amount field numeric. onViewClicked switches the shared payType between 1 and 2
 * and routes the submit button. Type 1 posts the amount alone through getData, while type 2 first
 * collects a name and account in a CashMoneyZFBInfo dialog and posts them through tixian2. A
 * response with code "200" closes the screen, and the server's msg is toasted whenever the body
 * parses.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.StringUtils;
import com.telnoza.qinyitong.utils.dialog.CashMoneyZFBInfo;
import com.telnoza.qinyitong.utils.dialog.InterfacterDialogZFB;
import com.telnoza.qinyitong.utils.dialog.LoadingDialogFragment;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class CashWithdrawalActivity extends BasesActivity {
    /**
     * Payout method sent as the type parameter: 1 by default and after the select_wechat row is
     * tapped, 2 after the select_alipay row is tapped.
     */
    int payType = 1;
    @BindView(R.id.money)
    EditText money;
    @BindView(R.id.weichat_select)
    ImageView weichatSelect;
    @BindView(R.id.select_wechat)
    RelativeLayout selectWechat;
    @BindView(R.id.ali_select)
    ImageView aliSelect;
    @BindView(R.id.select_alipay)
    RelativeLayout selectAlipay;
    @BindView(R.id.go_pay)
    TextView goPay;
    @BindView(R.id.righttitle)
    AppCompatTextView righttitle;

    /**
     * Cursor range captured at the start of each afterTextChanged call and used to cut the
     * rejected character out of the Editable.
     */
    private int selectionStart = 0;
    private int selectionEnd = 0;
    /**
     * Created anew on every type 2 submit; tixian2 dismisses it, so it must be the instance whose
     * callback is running.
     */
    private CashMoneyZFBInfo cashMoneyZFBInfo=null;
    /**
     * Built once in initViews and reused across type 2 submits; tixian2 shows it, and every exit
     * path there dismisses it.
     */
    private LoadingDialogFragment loadingDialogFragment=null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cash_withdrawal;
    }

    @Override
    protected void initData() {
        initToolBar("我要提现", true, "提现记录", true);
    }

    @Override
    protected void initViews() {
        loadingDialogFragment=new LoadingDialogFragment(this);
        // Brings up a numeric keypad with a decimal point; the watcher below does the actual
        // format check.
        money.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                selectionStart = money.getSelectionStart();
                selectionEnd = money.getSelectionEnd();
                // An empty field is let through so the user can clear it; whitespace around the
                // text is ignored for this test.
                if (money.getText().toString().trim().length() == 0) return;
                // drop the character just typed when the amount is no longer a valid number
                if (!StringUtils.isOnlyPointNumber(money.getText().toString())) {
                    // Deletes from one before the selection start to the selection end, e.g. with
                    // the cursor at 4 after typing one character, it removes index 3 to 4.
                    s.delete(selectionStart - 1, selectionEnd);
                    // setText runs this watcher again on the shortened text, and the cursor is
                    // then put at the end rather than back where it was.
                    money.setText(s);
                    money.setSelection(money.getText().length());
                }
            }
        });
    }

    @OnClick({R.id.righttitle, R.id.select_alipay, R.id.select_wechat, R.id.go_pay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.righttitle:
                startActivity(new Intent(mContext, CashRecordActivity.class));
                break;
            case R.id.select_alipay:
                weichatSelect.setImageResource(R.mipmap.no_select);
                aliSelect.setImageResource(R.mipmap.on_select);
                // Icons and payType change together, so the highlighted row matches what go_pay
                // will submit.
                payType = 2;
                break;
            case R.id.select_wechat:
                weichatSelect.setImageResource(R.mipmap.on_select);
                aliSelect.setImageResource(R.mipmap.no_select);
                payType = 1;
                break;
            case R.id.go_pay:
                // Type 1 submits at once; type 2 first asks for the payee's details in a dialog
                // whose callback calls tixian2.
                if (payType == 1) {
                    getData();
                } else {
                    cashMoneyZFBInfo=new CashMoneyZFBInfo(this, new InterfacterDialogZFB() {
                        @Override
                        public void getInfo(String infoUserName, String infoUserZH) {
                            tixian2(infoUserName,infoUserZH);
                        }
                    });
                    cashMoneyZFBInfo.show(getSupportFragmentManager(),CashWithdrawalActivity.class.getSimpleName());
                }
                break;
        }
    }

    private void getData() {
        // Only an empty field or the exact text 0 stops the request here; other amounts such as
        // 0.00 are sent as typed.
        if(TextUtils.isEmpty(money.getText())||money.getText().toString().equals("0")){
            ToastUtils.showShortToast(CashWithdrawalActivity.this,"提现不能为空");
            return;
        }
        // user_id is read from the shared MyApplication.userBean, so a user must be signed in
        // before this screen submits.
        EasyHttp.post(Api.personalCaseNow)
            .params("user_id",  "" + MyApplication.userBean.getId())
            .params("money",  "" + money.getText())
            .params("type",  "" + payType)
            .sign(false)
            .timeStamp(false)
            .execute(new ProgressDialogCallBack<String>(null,true,true) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }

                @Override
                public void onSuccess(String s) {
                    String code;
                    String message;
                    try {
                        Log.e("response",s);
                        // A body that is not JSON throws here and is only logged, so no toast
                        // appears; a missing code or msg key reads as an empty string, which never
                        // equals 200.
                        JSONObject jsonObject = new JSONObject(s);
                        jsonObject.optString("data");
                        code = jsonObject.optString("code");
                        message = jsonObject.optString("msg");
                        // The screen closes only on code 200, but the server's message is toasted
                        // in both cases.
                        if (code.equals("200")) {
                            finish();
                        }
                        ToastUtils.showShortToast(CashWithdrawalActivity.this,message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }
    private void tixian2(String userName, String mobile) {
        // The info dialog closes first, so an empty amount sends the user back to the form rather
        // than to the dialog.
        cashMoneyZFBInfo.dismiss();
        loadingDialogFragment.show(getSupportFragmentManager(),CashWithdrawalActivity.class.getSimpleName());
        // Same amount check as getData, but run after the loading dialog is shown, so that dialog
        // has to be dismissed on this early return.
        if(TextUtils.isEmpty(money.getText())||money.getText().toString().equals("0")){
            loadingDialogFragment.dismiss();
            ToastUtils.showShortToast(CashWithdrawalActivity.this,"提现不能为空");
            return;
        }
        // Same request as getData plus user_name and mobile, which carry the two strings handed
        // back by the dialog's getInfo.
        EasyHttp.post(Api.personalCaseNow)
            .params("user_id",  "" + MyApplication.userBean.getId())
            .params("money",  "" + money.getText())
            .params("type",  "" + payType)
            .params("user_name", userName)
            .params("mobile", mobile)
            .sign(false)
            .timeStamp(false)
            .execute(new ProgressDialogCallBack<String>(null,true,true) {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // The loading dialog is closed on failure as well; no message is toasted from
                    // this handler.
                    loadingDialogFragment.dismiss();
                }

                @Override
                public void onSuccess(String s) {
                    String code;
                    String message;
                    // Dismissed before parsing, so the loading dialog closes even when the body is
                    // not JSON.
                    loadingDialogFragment.dismiss();
                    try {
                        Log.e("response",s);
                        JSONObject jsonObject = new JSONObject(s);
                        jsonObject.optString("data");
                        code = jsonObject.optString("code");
                        message = jsonObject.optString("msg");
                        if (code.equals("200")) {
                            finish();
                        }
                        ToastUtils.showShortToast(CashWithdrawalActivity.this,message);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
    }
}
