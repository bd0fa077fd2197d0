/*
 * Shows the logged-in user's notification list in a pull-to-refresh `XRecyclerView`. Both refresh
 * and load-more call `getTeacherClassListData`. That method checks `CurrentPage` against
 * `totalPage` before posting the user id. On a `"200"` response it appends the parsed items to one
 * accumulated list and hands the whole list to the adapter. Refresh clears that list and resets
 * the page counter first.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.TalkedMessageAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.TalkedMessageBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TalkedMessageActivity extends BasesActivity {
    @BindView(R.id.mTitle_talk_message)
    TextView mTitle;
    @BindView(R.id.recycker_talk_message)
    XRecyclerView xRecyclerView;

    /**
     * `totalPage` is never changed in this file. After one successful load, `CurrentPage` becomes
     * 1, and every later load-more goes to the "no more" branch until a refresh resets it.
     */
    private int CurrentPage = 0;
    private int totalPage = 1;

    TalkedMessageAdapter talkedMessageAdapter;
    /**
     * Holds every item loaded since the last refresh. The adapter always receives this whole list,
     * not just the new page.
     */
    private List<TalkedMessageBean> talkedListItemBeanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {
        mTitle.setText("通知");
    }

    @OnClick({R.id.back_talk_message})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.back_talk_message) {
            finish();
        }
    }

    @Override
    protected void initViews() {
        talkedMessageAdapter = new TalkedMessageAdapter(mContext);
        xRecyclerView.setAdapter(talkedMessageAdapter);

        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Clearing before the request means the old items disappear only at the next
                // `setListAll`, which happens on a `"200"` response.
                talkedListItemBeanList.clear();
                CurrentPage = 0;
                getTeacherClassListData();
            }

            @Override
            public void onLoadMore() {
                getTeacherClassListData();
            }
        });

        // Puts the list into its refreshing state; the initial fetch runs through the `onRefresh`
        // callback above.
        xRecyclerView.setRefreshing(true);
    }

    private void getTeacherClassListData() {
        if (CurrentPage < totalPage) {
            // The request carries only `user_id`, with no page number, so each call asks for the
            // same data.
            EasyHttp.post(Api.personalPersonMessage)
                    .params("user_id", "" + MyApplication.userBean.getId())
                    .sign(false)
                    .timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null, true, true) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                            // Both indicators are stopped because this callback serves refresh and
                            // load-more alike.
                            xRecyclerView.refreshComplete();
                            xRecyclerView.loadMoreComplete();
                        }

                        @Override
                        public void onSuccess(String response) {
                            try {
                                JSONObject json = new JSONObject(response);
                                String data = json.optString("data");
                                String code = json.optString("code");
                                if (code.equals("200")) {
                                    // The page counter advances on any `"200"` response, even one
                                    // whose `data` is empty.
                                    CurrentPage++;
                                    if (!TextUtils.isEmpty(data)) {
                                        List<TalkedMessageBean> subListItemBeanList = new Gson().fromJson(data, new TypeToken<List<TalkedMessageBean>>() {
                                        }.getType());
                                        // "data":null parses to no list and adds nothing.
                                        if (subListItemBeanList != null) talkedListItemBeanList.addAll(subListItemBeanList);
                                    }
                                    talkedMessageAdapter.setListAll(talkedListItemBeanList);
                                }
                                // Runs for non-200 codes too, so the spinner stops even when
                                // nothing was added. A `JSONException` skips it.
                                xRecyclerView.refreshComplete();
                                xRecyclerView.loadMoreComplete();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            // Reached once `CurrentPage` has caught up with `totalPage`; footer loading is
            // switched off instead of sending a request.
            xRecyclerView.refreshComplete();
            xRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_talked_message_list;
    }


}
