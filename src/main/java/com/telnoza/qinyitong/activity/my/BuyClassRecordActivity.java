/*
 * Shows the current user's purchased courses in a RecyclerView. initViews gives the adapter an
 * empty list; each onResume posts the user's id to the purchased-course endpoint with a loading
 * dialog showing. When the reply's code is "200", its data part is parsed into BuiedCliassBean and
 * its record list replaces the adapter's contents.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.BuyClassAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.personal.BuiedCliassBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.dialog.LoadingDialogFragment;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyClassRecordActivity extends BasesActivity {
    @BindView(R.id.buy_recycler)
    RecyclerView buyRecycler;
    BuyClassAdapter buyClassAdapter;
    BuiedCliassBean buiedCliassBean;

    /**
     * Created in onCreate and reused by every getData call, so the same fragment is shown and
     * dismissed on each resume.
     */
    LoadingDialogFragment loadingDialogFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        loadingDialogFragment=new LoadingDialogFragment(this);
    }

    @Override
    protected void initData() {
        initToolBar("已购课程", true, "", true);

    }

    @Override
    protected void initViews() {
        buyClassAdapter = new BuyClassAdapter(mContext);
        // Starting with an empty list gives the adapter a list to report on before the first
        // response arrives.
        ArrayList<BuiedCliassBean.RecordListBean> list=new ArrayList<>();
        buyClassAdapter.setListAll(list);
        buyRecycler.setAdapter(buyClassAdapter);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_buy_class_record;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at setup reloads the list every time the screen returns
        // to the foreground.
        getData();
    }
    //获取购买课程信息
    private void getData(){
        // The tag only names this fragment within the fragment manager.
        loadingDialogFragment.show(getSupportFragmentManager(),"BuyClassRecordActivity");
        EasyHttp.post(Api.personalPurChaseCourse)
                .params("user_id",""+ MyApplication.userBean.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null,true,true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        // Dismissing on error stops the loading dialog from staying up after a
                        // failed request.
                        loadingDialogFragment.dismiss();
                    }

                    @Override
                    public void onSuccess(String response) {

                        try {
                            Log.e("response",response);
                            JSONObject jsonObject=new JSONObject(response);
                            // optString returns an empty string for a missing key, so a reply with
                            // no code fails the "200" check and leaves the list unchanged.
                            String data=jsonObject.optString("data");
                            String code=jsonObject.optString("code");
                            // Any code other than "200" keeps the previous list but still
                            // dismisses the dialog below.
                            if (code.equals("200")){
                                buiedCliassBean = new GsonUtils<BuiedCliassBean>().getBeanEasyData(data,BuiedCliassBean.class);
                               // The parsed record list replaces the adapter's whole contents, and
                               // notifyDataSetChanged makes the RecyclerView redraw it.
                               buyClassAdapter.setListAll(buiedCliassBean.getRecordList());
                                buyClassAdapter.notifyDataSetChanged();

                            }
                            loadingDialogFragment.dismiss();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                });
    }
}
