/*
 * Lists the signed-in user's own uploaded courses, ten to a page, with pull-to-refresh and
 * load-more. initViews sets up the adapter and the loading listener, then puts the list into its
 * refreshing state. Refresh resets both page counters and the stored list before requesting page
 * one, while load-more asks for the next page. Each reply recomputes totalPage from "count". Once
 * CurrentPage reaches totalPage no further request is sent and the list is marked as having no
 * more.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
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
import com.telnoza.qinyitong.adapter.clazz.LecturerHomepageXrecyclerAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.clazz.ClassListItemBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MineUpedClassListActivity extends BasesActivity {

    @BindView(R.id.recycker_mine_clazz_videolist)
    XRecyclerView xRecyclerView;
    /**
     * Counts pages already loaded. totalPage starts at 1, and is set back to 1 by each refresh, so
     * the first request always goes out; each successful response recomputes it from "count".
     */
    private int CurrentPage = 0;
    private int totalPage = 1;
    /**
     * Holds courses from every loaded page. The full list is given to the adapter after each page
     * arrives.
     */
    private List<ClassListItemBean> classListItemBeanList = new ArrayList();

    /**
     * Same adapter class as the lecturer homepage uses.
     */
    LecturerHomepageXrecyclerAdapter lecturerHomepageXrecyclerAdapter;
    @BindView(R.id.mTitle_mine_clazz_title)
    TextView mTitle;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_class_list;
    }

    @Override
    protected void initData() {
        mTitle.setText("课程");
    }

    @Override
    protected void initViews() {
        lecturerHomepageXrecyclerAdapter = new LecturerHomepageXrecyclerAdapter(mContext);
        xRecyclerView.setAdapter(lecturerHomepageXrecyclerAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                CurrentPage = 0;
                // Refresh also sets totalPage back to 1, so a page-one request goes out even after
                // an earlier reply reported zero courses.
                totalPage = 1;
                classListItemBeanList.clear();
                getTeacherClassListData();
            }

            @Override
            public void onLoadMore() {
                getTeacherClassListData();
            }
        });
        xRecyclerView.setRefreshing(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    private void getTeacherClassListData() {
        if (CurrentPage < totalPage) {
            // user_id and t_user_id are both the signed-in user, so the list shows that user's own
            // courses. page is one past the pages already loaded.
            PostRequest request = EasyHttp.post(Api.classGetCourseList).params("user_id", MyApplication.userBean.getId() + "").params("t_user_id", MyApplication.userBean.getId() + "")
                    .params("page", (CurrentPage + 1) + "")
                    .sign(false)
                    .timeStamp(false);
            request.execute(new ProgressDialogCallBack<String>(null, true, true) {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }

                @Override
                public void onSuccess(String response) {

                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // A missing or non-object "data" raises JSONException, and the catch below
                        // then only stops the indicators.
                        JSONObject data = jsonObject.getJSONObject("data");

                        String list = data.optString("list");
                        int count = data.optInt("count");

                        String code = jsonObject.optString("code");
                        if (code.equals("200")) {
                            // Rounds count up to whole pages of ten. count 31 gives 3 and then 4
                            // pages, and count 0 gives 0.
                            totalPage = count / 10;
                            if (count % 10 > 0) {
                                totalPage++;
                            }

                            // Advanced on every "200" reply, including one with an empty list.
                            CurrentPage += 1;
                            //课程列表
                            if (!TextUtils.isEmpty(list)) {
                                List<ClassListItemBean> classList = new Gson().fromJson(list, new
                                        TypeToken<List<ClassListItemBean>>() {
                                        }.getType());
                                classListItemBeanList.addAll(classList);
                            }

                            lecturerHomepageXrecyclerAdapter.setListAll(classListItemBeanList);

                        }
                        // Both indicators are stopped whatever the code, as either a refresh or a
                        // load-more may have started this request.
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();

                    } catch (JSONException e) {
                        e.printStackTrace();
                        xRecyclerView.refreshComplete();
                        xRecyclerView.loadMoreComplete();

                    }
                }
            });
        } else {
            // Reached once all pages are loaded, and no request is sent.
            xRecyclerView.refreshComplete();
            xRecyclerView.setNoMore(true);
        }
    }


    /**
     * Upload opens UpClassVideoActivity, and back finishes this screen.
     */
    @OnClick({R.id.up_mine_clazz, R.id.back_mine_clazz})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_mine_clazz:
                Intent intent = new Intent(MineUpedClassListActivity.this, UpClassVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.back_mine_clazz:
                finish();
                break;
        }
    }
}
