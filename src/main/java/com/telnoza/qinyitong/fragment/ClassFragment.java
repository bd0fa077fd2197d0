/*
 * Shows a paged list of teachers in an XRecyclerView and the user's lecturer-application status in
 * a title view. Pull-to-refresh resets the paging state, loads page 1 again and fetches the status
 * again. Load-more asks for the next page only while CurrentPage is below totalPage. Each
 * successful page adds one to CurrentPage, replaces totalPage with the server's total, and appends
 * its items to teacherList, the same list instance the adapter holds. Status, stored from the
 * status request, sets the title text and decides what a tap on the search icon does.
 */
package com.telnoza.qinyitong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.clazz.AuthenticationActivity;
import com.telnoza.qinyitong.activity.clazz.LecturerHomepageActivity;
import com.telnoza.qinyitong.activity.clazz.MineUpedClassListActivity;
import com.telnoza.qinyitong.activity.find.SearchActivity;
import com.telnoza.qinyitong.adapter.ClassAdapter;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.interfaces.clazz.ClassHomeTeacherListItemCallback;
import com.telnoza.qinyitong.model.clazz.TeacherInfoShenqingBean;
import com.telnoza.qinyitong.model.clazz.TeacherListItemBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassFragment extends BaseFragment {

    /**
     * ButterKnife fills these fields in onCreateView, so they must not be private.
     */
    @BindView(R.id.serch_text)
    TextView serchText;
    @BindView(R.id.to_serch)
    LinearLayout toSerch;
    @BindView(R.id.serch)
    ImageView serch;
    @BindView(R.id.service_xrecyc)
    XRecyclerView serviceXrecyc;
    ClassAdapter classAdapter;
    /**
     * The adapter is given this same instance; a refresh clears it in place rather than replacing
     * it.
     */
    private List<TeacherListItemBean.ListBean> teacherList = new ArrayList<>();
    TextView title;
    /**
     * Overwritten by the is_teacher value of each successful page.
     */
    private String isTeacher = "0";
    /**
     * The type argument is ignored; each call returns a new, argument-less fragment.
     */
    public  static ClassFragment getInstance(String type) {
        return new ClassFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_class, container, false);
        // Binding must come first, because initRecyclerView uses serviceXrecyc.
        ButterKnife.bind(this, rootView);
        this.initRecyclerView();
        this.initView(rootView);
        return rootView;
    }

    private void initView(View rootView) {
        // Looked up by hand rather than bound; a tap always opens AuthenticationActivity, whatever
        // the status.
        title = rootView.findViewById(R.id.title);
        title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().startActivity(new Intent(getContext(), AuthenticationActivity.class));

            }
        });
    }
    private void initRecyclerView() {
        serviceXrecyc.setLoadingMoreEnabled(true);// 是否支持上拉加载功能
        serviceXrecyc.setRefreshProgressStyle(17);
        serviceXrecyc.setLoadingMoreProgressStyle(17);
        serviceXrecyc.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Resetting the page counter and clearing the list first keeps page 1 from being
                // appended a second time; totalPage goes back to 1 so page 1 is always requested.
                CurrentPage = 0;
                totalPage = 1;
                teacherList.clear();
                addMoreData();
                // The page request and the status request are separate, so their replies can
                // arrive in either order.
                getTeacherShengqingData();
            }
            @Override
            public void onLoadMore() {
                addMoreData();
            }
        });
        classAdapter = new ClassAdapter(getActivity(), new ClassHomeTeacherListItemCallback() {
            @Override
            public void itemClickCallback(TeacherListItemBean.ListBean listBean, int position) {
                Intent intent = new Intent(getActivity(), LecturerHomepageActivity.class);
                // The list item's id and user_id travel to the homepage screen under these two
                // keys.
                intent.putExtra("id", listBean.getId());
                intent.putExtra("userId", listBean.getUser_id());
                getActivity().startActivity(intent);
            }
        });
        // The adapter gets the list before it is attached, so later appends only need setListAll
        // to redraw.
        classAdapter.setListAll(teacherList);
        serviceXrecyc.setAdapter(classAdapter);

    }
    @Override
    public void onStart() {
        super.onStart();
        if (serviceXrecyc != null) {
            // Runs on every start, so each return to the fragment puts the list back into its
            // refreshing state.
            serviceXrecyc.setRefreshing(true);
        }
    }

    private int limitCount = 10;
    /**
     * Number of pages loaded so far; the next request asks for CurrentPage + 1.
     */
    private int CurrentPage = 0;//设置本页页数
    /**
     * Starts at 1, and is set back to 1 by each refresh, so the first request always goes out; it
     * is replaced by the server's total after each successful page. Example: a total of "3" allows
     * pages 1, 2 and 3, then setNoMore.
     */
    private int totalPage = 1;//服务器返回总页数

    private void addMoreData() {
        // Example: with CurrentPage 3 and totalPage 3 no request is sent, and the view is told
        // there is no more.
        if (CurrentPage < totalPage) {
            EasyHttp.post(Api.classGetTeacherList)
                    .params("user_id", MyApplication.userBean.getId() + "")
                    .params("page", (CurrentPage + 1) + "")
                    .sign(false)
                    .timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null, true, true) {

                        @Override
                        public void onError(ApiException e) {
                            // CurrentPage is not advanced, so the next load-more asks for the same
                            // page again.
                            super.onError(e);
                            serviceXrecyc.refreshComplete();
                        }

                        @Override
                        public void onSuccess(String data) {
                            JSONObject jsonObject = null;
                            try {
                                jsonObject = new JSONObject(data);
                                String re = jsonObject.optString("data");
                                String code = jsonObject.optString("code");
                                // The code is compared as a string; any value other than "200"
                                // leaves the paging state unchanged and only stops the spinner.
                                if (code.equals("200")) {
                                    // Advanced only on success, so the page number sent next
                                    // matches the pages actually appended.
                                    CurrentPage++;
                                    TeacherListItemBean teacherListItemBean = new GsonUtils<TeacherListItemBean>().getBeanEasyData(re, TeacherListItemBean.class);
                                    isTeacher = teacherListItemBean.getIs_teacher();
                                    List<TeacherListItemBean.ListBean> list = teacherListItemBean.getList();
                                    // Example: if page 1 reports a total of "3", two more
                                    // load-more calls go out before setNoMore.
                                    totalPage = Integer.parseInt(teacherListItemBean.getTotal());
                                    if (list != null) {
                                        teacherList.addAll(list);
                                    }
                                    // Passes the same list again so the adapter redraws with the
                                    // appended items.
                                    classAdapter.setListAll(teacherList);
                                    serviceXrecyc.refreshComplete();
                                } else {
                                    serviceXrecyc.refreshComplete();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
        } else {
            serviceXrecyc.setNoMore(true);
        }
    }
    @OnClick({R.id.serch, R.id.to_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.to_serch:
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.serch:
                // Status stays empty until the first successful status reply, so earlier taps do
                // nothing.
                if (TextUtils.isEmpty(Status)) {
                    return;
                }
                // Only "2" opens the screen listing the user's uploaded classes; "0", "1" and "3"
                // show a toast and update the title; any other value does nothing.
                switch (Status) {
                    case "0":
                        //未申请
                        ToastUtils.showShortToast(getActivity(), "讲师认证");
                        title.setText("讲师认证");
                        break;
                    case "1":
                        //审核中
                        ToastUtils.showShortToast(getActivity(), "审核中");
                        title.setText("审核中");
                        break;
                    case "2":
                        //审核通过
                        getActivity().startActivity(new Intent(getActivity(), MineUpedClassListActivity.class));
                        title.setText("审核通过");
                        break;
                    case "3":
                        //审核不通过
                        ToastUtils.showShortToast(getActivity(), "审核不通过");
                        title.setText("审核不通过");
                        break;
                }
                break;
        }
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Fetches the status again each time the fragment is shown after being hidden.
        if (!hidden) {
            getTeacherShengqingData();
        }
    }
    /**
     * Starts empty; it is set only by a 200 reply that parses to a non-null bean.
     */
    private String Status = "";
    private TeacherInfoShenqingBean teacherInfoShenqingBean;

    private void getTeacherShengqingData() {
        EasyHttp.post(Api.classTeacherInfo)
                .params("user_id", MyApplication.userBean.getId() + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String data) {
                        JSONObject jsonObject = null;
                        try {
                            Log.e("response", data);
                            jsonObject = new JSONObject(data);
                            String re = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            // Replies with any other code leave both Status and the title
                            // unchanged.
                            if (code.equals("200")) {
                                teacherInfoShenqingBean = new GsonUtils<TeacherInfoShenqingBean>().getBeanEasyData(re, TeacherInfoShenqingBean.class);
                                if (teacherInfoShenqingBean != null) {
                                    Status = teacherInfoShenqingBean.getStatus();
                                    switch (Status) {
                                        case "0":
                                            //未申请
                                            title.setText("讲师认证");
                                            break;
                                        case "1":
                                            //审核中
                                            title.setText("审核中");
                                            break;
                                        case "2":
                                            //审核通过
                                            title.setText("审核通过");
                                            break;
                                        case "3":
                                            //审核不通过
                                            title.setText("审核不通过");
                                            break;
                                        // An unrecognised status shows the same text as "0".
                                        default:
                                            title.setText("讲师认证");
                                            break;
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    @Override
    public boolean OnActivityKeyDown() {
        // Returns false for every key press.
        return false;
    }
}
