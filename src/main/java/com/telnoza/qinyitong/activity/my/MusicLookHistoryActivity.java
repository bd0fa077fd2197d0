/*
 * Lists the scores the user has looked at and opens one on tap. initData builds the adapter with
 * two callbacks. onStart then reloads the list by posting the user id with type "8" to
 * personalModuleList, so returning from either opened screen shows a fresh list. A reply with code
 * "200" hands the adapter a new list, which is empty when data is empty. Any other code changes
 * nothing and shows no message.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.adapter.my.MusicLookHistoryAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.interfaces.my.YuePuItemClickCallback;
import com.telnoza.qinyitong.model.personal.YuePuListItemBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 乐谱浏览历史: the scores the user has viewed, most recent first, reloaded on every start.
 */
public class MusicLookHistoryActivity extends BasesActivity {
    private RecyclerView recyclerView;
    private MusicLookHistoryAdapter musicLookHistoryAdapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_music_look_history;
    }

    @Override
    protected void initData() {
        initToolBar("乐谱浏览历史", true, "", true);
        recyclerView = findViewById(R.id.music_history_recycler);
        // Both callbacks pass on the row's staff_url under "musicurl"; only the detail screen also
        // gets kind_id as "musicId" and type1 set to 1.
        musicLookHistoryAdapter = new MusicLookHistoryAdapter(this, new YuePuItemClickCallback() {
            @Override
            public void MusicPlay(YuePuListItemBean yuePuListItemBean, int position) {
                //播放音乐
                Intent intent = new Intent(MusicLookHistoryActivity.this, X5WebActivity.class);
                intent.putExtra("musicurl", yuePuListItemBean.getStaff_url());
                startActivity(intent);
            }

            @Override
            public void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position) {
                //查看乐谱详情
                Intent intent = new Intent(MusicLookHistoryActivity.this, MusicArraySingleDetailsActivity.class);
                intent.putExtra("musicId", yuePuListItemBean.getKind_id());
                intent.putExtra("musicurl", yuePuListItemBean.getStaff_url());
                intent.putExtra("type1", 1);
                startActivity(intent);
            }
        });
        recyclerView.setAdapter(musicLookHistoryAdapter);
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here means the list is fetched again each time the screen comes back into
        // view, including after an opened score or detail screen closes.
        getData();
    }

    private void getData() {
        PostRequest post = EasyHttp.post(Api.personalModuleList)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "8")
                .sign(false)
                .timeStamp(false);
        post.execute(new ProgressDialogCallBack<String>(null, true, true) {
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
                    // data is read before the code check. optString gives "" when the key is
                    // absent, and the isEmpty test below turns that into an empty list instead of
                    // a Gson parse.
                    if (jsonObject.optString("code").equals("200")) {
                        List<YuePuListItemBean> yuePuListItemBeans = new ArrayList<>();
                        if (!TextUtils.isEmpty(data)) {
                            yuePuListItemBeans = new Gson().fromJson(data, new TypeToken<List<YuePuListItemBean>>() {
                            }.getType());
                        }
                        // When data is empty, the adapter is handed the empty ArrayList made
                        // above.
                        musicLookHistoryAdapter.setListAll(yuePuListItemBeans);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
