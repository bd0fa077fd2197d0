/*
 * Shows one notification's text, taken from the launching intent. The screen first posts the user
 * id and the notification `id` to the server, and displays the intent's `content` only when that
 * call returns code `"200"` with a non-empty `data` field.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkedMessageDetailActivity extends BasesActivity {
    @BindView(R.id.talked_message)
    TextView talked_message;

    /**
     * The empty defaults are replaced in `initViews`. `getStringExtra` returns null when the extra
     * is absent.
     */
    private String id = "";
    private String content = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        initToolBar("通知详情", true, "", true);
    }

    @Override
    protected void initViews() {
        // Both extras must be supplied by whoever starts this activity; `content` is the text that
        // gets displayed.
        id = getIntent().getStringExtra("id");
        content = getIntent().getStringExtra("content");
        // Runs on every `initViews` call, so each opening of the screen sends the request again.
        getTalkedMessageDetail();
    }

    private void getTalkedMessageDetail() {
        EasyHttp.post(Api.personalPersonClickMessage)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("id", id)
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
                            JSONObject json = new JSONObject(response);
                            String data = json.optString("data");
                            String code = json.optString("code");
                            // The response body itself is never shown. `data` only has to be
                            // non-empty for the intent's `content` to appear. On any other outcome
                            // the text view stays as laid out.
                            if (code.equals("200")){
                                if (!TextUtils.isEmpty(data)){
                                    talked_message.setText(content);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_talked_message;
    }
}
