/*
 * Loads the logged-in user's comments and likes into one pull-to-refresh list. Refresh resets the
 * page counter and the merged list, then requests the data again; load-more makes the same
 * request, guarded by `CurrentPage < totalPage`. The request carries only the user id, and the
 * comment groups followed by copies of the like groups are merged into `CommentsBeanBeanList` for
 * the adapter. Both the error path and the parsed-response path end the refresh and load-more
 * indicators.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.my.MinePinglunDianZanAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.MinePinglunBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Comments and likes screen: the comments, then the likes, are given to the adapter.
 */
public class PinglunAndDianZan extends BasesActivity {

  @BindView(R.id.recycker_pl_dz)
  XRecyclerView recycker_pl_dz;
  MinePinglunDianZanAdapter minePinglunDianZanAdapter;
  MinePinglunBean minePinglunBean;
  /**
   * Successful loads since the last refresh. Refresh resets it to 0, and each "200" response adds
   * 1.
   */
  private int CurrentPage = 0;
  /**
   * Never changes, so each refresh allows one request. For example, 0 < 1 sends the request and a
   * success makes `CurrentPage` 1. The next load-more then fails 1 < 1 and only marks the list as
   * having no more.
   */
  private int totalPage = 1;
  /**
   * Holds the comment groups followed by the copied like groups; this is the list handed to the
   * adapter.
   */
  private List<List<MinePinglunBean.CommentsBean>> CommentsBeanBeanList = new ArrayList<>();
  private List<List<MinePinglunBean.HitsBean>> HitsBeanBeanBeanList = new ArrayList<>();

  @Override
  protected int setLayoutId() {
    return R.layout.activity_pinglun_dianzan_list;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    initToolBar("评论与点赞", true, "", true);
  }

  @Override
  protected void initViews() {
    minePinglunDianZanAdapter = new MinePinglunDianZanAdapter(mContext);
    recycker_pl_dz.setAdapter(minePinglunDianZanAdapter);
    recycker_pl_dz.setLoadingListener(new XRecyclerView.LoadingListener() {
      @Override
      public void onRefresh() {
        // Resetting the counter and emptying the merged list before reloading keeps a refresh from
        // appending a duplicate copy of what is shown.
        CurrentPage = 0;
        CommentsBeanBeanList.clear();
        getTeacherClassListData();
      }

      @Override
      public void onLoadMore() {
        getTeacherClassListData();
      }
    });
    // Shows the refresh indicator as the screen opens.
    recycker_pl_dz.setRefreshing(true);
  }

  private void getTeacherClassListData() {
    if (CurrentPage < totalPage) {
      PostRequest post = EasyHttp.post(Api.personalPersonMyComments);
      post.params("user_id", "" + MyApplication.userBean.getId());
      post.sign(false);
      post.timeStamp(false);
      post.execute(new ProgressDialogCallBack<String>(null, true, true) {
        @Override
        public void onError(ApiException e) {
          super.onError(e);
          // Both indicators are ended because the request may have come from either a refresh or a
          // load-more.
          recycker_pl_dz.refreshComplete();
          recycker_pl_dz.loadMoreComplete();
        }

        @Override
        public void onSuccess(String s) {
          try {
            JSONObject jsonObject = new JSONObject(s);
            String data = jsonObject.optString("data");
            String code = jsonObject.optString("code");
            if (code.equals("200")) {
              // The page counts as loaded even when `data` is empty, so an empty reply still ends
              // paging.
              CurrentPage = CurrentPage + 1;
              if (!TextUtils.isEmpty(data)) {
                minePinglunBean = new GsonUtils<MinePinglunBean>().getBeanEasyData(data, MinePinglunBean.class);
                List<List<MinePinglunBean.CommentsBean>> commentsBeanBeanList = minePinglunBean.getComments();
                List<List<MinePinglunBean.HitsBean>> hitsBeanBeanBeanList = minePinglunBean.getHits();
                CommentsBeanBeanList.addAll(commentsBeanBeanList);
                // Each like group is copied into a new list and appended after all comment groups,
                // so likes always follow comments in the adapter.
                for (List<MinePinglunBean.HitsBean> hits : hitsBeanBeanBeanList) CommentsBeanBeanList.add(new ArrayList<>(hits));
              }
              // The adapter receives the whole merged list after every "200" response, even one
              // with empty data.
              minePinglunDianZanAdapter.setListAll(CommentsBeanBeanList);
            }
            // Runs for every parsed response whatever its code; a JSONException skips these calls.
            recycker_pl_dz.refreshComplete();
            recycker_pl_dz.loadMoreComplete();
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }
      });
    } else {
      // No more pages: ending the refresh and setting no-more stops further load-more attempts.
      recycker_pl_dz.refreshComplete();
      recycker_pl_dz.setNoMore(true);
    }
  }
}
