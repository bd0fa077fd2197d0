/*
 * Shows either the terms of service (type 0) or the privacy policy (type 1), chosen by the "type"
 * intent extra. The type sets the toolbar title and, on every resume, selects which entry of the
 * fetched notice list is rendered. The text comes from the notice-list endpoint, is parsed with
 * Gson into XieyiBean objects, and its HTML content is displayed in the bound TextView.
 */
package com.telnoza.qinyitong.activity;

import android.text.Html;
import android.util.Log;
import android.widget.TextView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.XieyiBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XieyiActivity extends BasesActivity {


    @BindView(R.id.xieyi_content)
    TextView content;
    /**
     * Read from the intent; any value other than 0 is treated as the privacy policy, both for the
     * title and for the list index.
     */
    private int TypeXieyi = 0;//协议类型  0.服务条款 1.隐私政策
    private List<XieyiBean> xieyiBeans = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_xieyi;
    }

    @Override
    protected void initData() {
        // Falls back to 0 (terms) when the extra is absent.
        TypeXieyi = getIntent().getIntExtra("type", 0);
    }

    @Override
    protected void initViews() {
        if (TypeXieyi == 0) {
            initToolBar("服务条款", true, "", true);
        } else {
            initToolBar("隐私政策", true, "", true);
        }
    }

    /**
     * Fetching in onResume refreshes the text every time the screen returns to the foreground, not
     * only on creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        EasyHttp.post(Api.vipNoticeList)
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
                            Log.e("XieyiActivity", response);
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            // Only a "200" code updates the text; any other reply leaves the view
                            // unchanged and shows nothing.
                            if (code.equals("200")) {
                                Gson gson = new Gson();
                                // The list position decides the document: element 0 is used as the
                                // terms and element 1 as the privacy policy.
                                xieyiBeans = gson.fromJson(data, new TypeToken<List<XieyiBean>>() {
                                }.getType());
                                if (TypeXieyi == 0) {
                                    // Html.fromHtml renders the markup as styled text.
                                    content.setText(Html.fromHtml(xieyiBeans.get(0).getContent()));
                                } else {
                                    content.setText(Html.fromHtml(xieyiBeans.get(1).getContent()));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }
}
