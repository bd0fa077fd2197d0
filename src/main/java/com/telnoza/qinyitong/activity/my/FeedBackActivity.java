/*
 * Collects free-text feedback, shows a live character count, and posts the text with the user's id
 * to the opinion endpoint. initViews attaches an EditChangedListener that refreshes the count
 * label and the submit button's background after each edit. The submit click checks for non-blank
 * text before it calls toSubmit. On the server reply the activity closes only when code is "200",
 * and the reply's msg is toasted either way.
 */
package com.telnoza.qinyitong.activity.my;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.StringUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedBackActivity extends BasesActivity {
    @BindView(R.id.mAppBarLayout)
    AppBarLayout mAppBarLayout;
    @BindView(R.id.input_feedback)
    EditText inputFeedback;
    @BindView(R.id.text_num)
    TextView textNum;
    @BindView(R.id.submit_feedback)
    TextView submitFeedback;
    /**
     * Created in initViews and seeded with the field's starting text, so temp is non-null before
     * the first afterTextChanged reads its length.
     */
    EditChangedListener editChangedListener;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initData() {
        initToolBar("意见与反馈", true, "", true);
    }

    @Override
    protected void initViews() {
        editChangedListener = new EditChangedListener();
        editChangedListener.getTemp(inputFeedback.getText().toString());
        inputFeedback.addTextChangedListener(editChangedListener);
    }

    @OnClick(R.id.submit_feedback)
    public void onViewClicked() {
        // trim() makes whitespace-only input count as empty, so "   " shows the toast and sends
        // nothing.
        if(StringUtils.isEmpty(inputFeedback.getText().toString().trim())){
            showToast("意见与建议内容不能为空");
        }else {
            toSubmit();
        }
    }
    private void toSubmit() {
        // MyApplication.userBean must already be set; a null userBean throws NullPointerException
        // here before any request is built.
        PostRequest postRequest = EasyHttp.post(Api.InsertOpinion)
                .params("id", MyApplication.userBean.getId() + "")
                .params("content", inputFeedback.getText().toString())
                .sign(false)
                .timeStamp(false);
        postRequest.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
            }
            @Override
            public void onSuccess(String response) {
                Log.e("logind==","code==="+response);
                try {
                    JSONObject object = new JSONObject(response);
                    object.optString("data");
                    String msg = object.optString("msg");
                    // optString returns "" for a missing code, so a reply without one never
                    // matches and the screen stays open; showToast still runs after finish(), so
                    // the msg appears on success too.
                    if (object.optString("code").equals("200")) {
                        finish();
                    }
                    showToast(msg);
                } catch (JSONException e) {
                    // A reply that is not JSON is only printed; no toast appears and the screen
                    // stays open.
                    e.printStackTrace();
                }
            }

        });
    }


    class EditChangedListener implements TextWatcher {
        private CharSequence temp;//监听前的文本

        public void getTemp(String s) {
            this.temp = s;
        }
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Length is read from temp, the text last handed to beforeTextChanged. More than 5
            // characters, e.g. 6, picks lott_all_bark; 0 to 5 picks lott_fang_all_gry.
            if (temp.length() > 5) {
                submitFeedback.setBackgroundResource(R.drawable.lott_all_bark);
            } else {
                submitFeedback.setBackgroundResource(R.drawable.lott_fang_all_gry);
            }
            // Shows the count against 200, e.g. "12/200"; this listener does not cut the text at
            // 200.
            textNum.setText(temp.length() + "/200");
        }
    }

}
