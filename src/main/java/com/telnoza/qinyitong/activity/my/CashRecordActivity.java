/*
 * Shows the current user's withdrawal records in a RecyclerView. initViews attaches an empty
 * adapter and starts one request, posting the user's id to the cash-record endpoint. When the
 * reply's code is "200", its data part is parsed into CashRecordBean and the bean's record list is
 * put into the adapter. Unlike the purchased-course screen, this one loads only during view setup
 * and shows no loading fragment of its own.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.RecordAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.CashRecordBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class CashRecordActivity extends BasesActivity {
    @BindView(R.id.wallet_recycler)
    RecyclerView walletRecycler;
   RecordAdapter recordAdapter;
    /**
     * Starts as an empty bean so the field is non-null before any response; a successful reply
     * replaces it.
     */
    private CashRecordBean cashRecordBean=new CashRecordBean();
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initToolBar("提现记录", true, "", true);
    }

    @Override
    protected void initViews() {
        recordAdapter=new RecordAdapter(mContext);
        walletRecycler.setAdapter(recordAdapter);
        // Called once here, so records load when the views are set up but are not refreshed when
        // the screen is resumed.
        getData();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_cash_record;
    }

    private void getData() {
        EasyHttp.post(Api.personalCaseRecord)
                .params("user_id", "" + MyApplication.userBean.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            // A missing code reads as an empty string, fails the check below, and
                            // leaves the adapter as it was.
                            String code = jsonObject.optString("code");
                            if (code.equals("200")) {
                                cashRecordBean = new GsonUtils<CashRecordBean>().getBeanEasyData(data, CashRecordBean.class);
                                // The new record list replaces the adapter's contents, then the
                                // RecyclerView is told to redraw all rows.
                                recordAdapter.setListAll(cashRecordBean.getRecordList());
                                recordAdapter.notifyDataSetChanged();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                });
    }
}
