/*
 * Shows one lecturer's profile header above a paged list of that lecturer's courses, and lets the
 * signed-in user follow or unfollow them. A refresh clears the page counter and the list, then
 * getData loads the profile. On a "200" reply getData fills the header, sets totalPage and goes on
 * to getTeacherClassListData for page one, while load-more calls that method directly for the next
 * page. classTeacherHomeBean holds the profile that the header and the follow toggle share, and
 * CurrentPage and totalPage decide whether another page is requested. onDestroy nulls
 * xRecyclerView, and the request callbacks check it before touching the list.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.clazz.LecturerHomepageXrecyclerAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.clazz.ClassListItemBean;
import com.telnoza.qinyitong.model.clazz.ClassTeacherHomeBean;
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

public class LecturerHomepageActivity extends BasesActivity {
    @BindView(R.id.recycker_lecturer_homepage)
    XRecyclerView xRecyclerView;
    /**
     * Last profile returned by getData. It stays null until the first successful load, and
     * addGuanZhuData does nothing while it is null.
     */
    private ClassTeacherHomeBean classTeacherHomeBean;
    private TextView teacher_head_id, teacher_head_desc, teacher_head_name, teacher_head_guanzhu;
    private ImageView teacher_head_img, teacher_head_guanzhu_img;

    LecturerHomepageXrecyclerAdapter lecturerHomepageXrecyclerAdapter;
    /**
     * Both come from the launching Intent. userId is the lecturer, sent as "id", "star_id" and
     * "t_user_id" in the requests below.
     */
    private String id, userId;
    /**
     * Pages already appended. The next request asks for CurrentPage + 1, so the page parameter
     * starts at 1.
     */
    private int CurrentPage = 0;
    /**
     * Page limit. getData sets it from the profile's total, and each course-list reply recomputes
     * it from "count". Starting at 1 lets a first page request go out before either has happened.
     */
    private int totalPage = 1;
    /**
     * Holds courses from every loaded page. The whole list is handed to the adapter after each
     * page arrives.
     */
    private List<ClassListItemBean> classListItemBeanList = new ArrayList();
    @BindView(R.id.mTitle_lecturer_homepage)
    TextView mTitle;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_lecturer_homepage;
    }

    @Override
    protected void initData() {
        mTitle.setText("讲师主页");
        this.id = getIntent().getStringExtra("id");
        this.userId = getIntent().getStringExtra("userId");

        xRecyclerView.setLoadingMoreEnabled(true);
        xRecyclerView.setPullRefreshEnabled(true);
        xRecyclerView.setRefreshProgressStyle(22);
        xRecyclerView.setLoadingMoreProgressStyle(17);
        //头部
        View headView = LayoutInflater.from(this).inflate(R.layout.heard_lec_homepage, (ViewGroup) mContext.findViewById(android.R.id.content), false);
        teacher_head_img = headView.findViewById(R.id.teacher_head_img);
        teacher_head_guanzhu_img = headView.findViewById(R.id.teacher_head_guanzhu_img);
        teacher_head_guanzhu = headView.findViewById(R.id.teacher_head_guanzhu);
        teacher_head_id = headView.findViewById(R.id.teacher_head_id);
        teacher_head_desc = headView.findViewById(R.id.teacher_head_desc);
        teacher_head_name = headView.findViewById(R.id.teacher_head_name);

        // The whole follow area is the tap target for the follow toggle.
        headView.findViewById(R.id.teacher_head_guanzhu_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addGuanZhuData();
            }
        });

        xRecyclerView.addHeaderView(headView);
        lecturerHomepageXrecyclerAdapter = new LecturerHomepageXrecyclerAdapter(mContext);
        xRecyclerView.setAdapter(lecturerHomepageXrecyclerAdapter);
        xRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts over by clearing the page counter and the list before
                // getData reloads the profile, which then fetches page one. totalPage is not reset
                // here, because getData sets it again from the profile.
                CurrentPage = 0;
                classListItemBeanList.clear();
                getData();
            }

            @Override
            public void onLoadMore() {
                // Load-more skips the profile and asks only for the next course page.
                getTeacherClassListData();
            }
        });
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Both bound buttons come here: the upload button opens UpClassVideoActivity and the back
     * button closes the screen.
     */
    @OnClick({R.id.up_lecturer_homepage, R.id.back_lecturer_homepage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.up_lecturer_homepage:
                Intent intent = new Intent(LecturerHomepageActivity.this, UpClassVideoActivity.class);
                startActivity(intent);
                break;
            case R.id.back_lecturer_homepage:
                finish();
                break;
        }
    }

    /**
     * 加关注减关注方法
     */

    private void addGuanZhuData() {
        // Nothing to toggle until a profile has been shown.
        if (classTeacherHomeBean == null) {
            return;
        }
        // "type" sends the follow state as it is before the toggle. user_id is the signed-in user
        // and star_id is the lecturer.
        PostRequest request = EasyHttp.post(Api.classTeacherStar)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("star_id", userId + "")
                .params("type", classTeacherHomeBean.getStar() + "")
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                // Stops any running refresh indicator so a failed toggle does not leave the list
                // spinning, unless the screen is already gone.
                if (xRecyclerView == null) {
                    return;
                }
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String code = jsonObject.optString("code");
                    // The local state is flipped only on "200", and any other code leaves the
                    // header and the bean unchanged. Parsing star_num expects the profile to have
                    // supplied a numeric string.
                    if (code.equals("200")) {
                        int num = Integer.parseInt(classTeacherHomeBean.getStar_num());

                        // Example: star "1" with star_num "12" becomes star "0" and shows 11, and
                        // star "0" with "12" becomes "1" and shows 13. The new count is written
                        // back so that a second toggle starts from it.
                        if (classTeacherHomeBean.getStar().equals("1")) {
                            //取消关注
                            classTeacherHomeBean.setStar("0");
                            teacher_head_guanzhu_img.setImageResource(R.mipmap.lecturer_guanzhu);//取消关注
                            num--;
                            teacher_head_guanzhu.setText("关注数: " + num);
                        } else {
                            num++;
                            classTeacherHomeBean.setStar("1");
                            teacher_head_guanzhu_img.setImageResource(R.mipmap.lecturer_guanzhu1);//关注
                            teacher_head_guanzhu.setText("关注数: " + num);
                        }
                        classTeacherHomeBean.setStar_num(num + "");
                    }


                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }
        });
    }


    private void getData() {
        // The profile request sends the signed-in user as user_id and the lecturer as "id". The
        // reply's "star" value of "1" selects the followed icon.
        PostRequest request = EasyHttp.post(Api.classGetTeacherHome)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("id", userId + "")
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                if (xRecyclerView == null) {
                    return;
                }
                xRecyclerView.refreshComplete();
            }

            @Override
            public void onSuccess(String response) {
                // The screen was closed while the request ran.
                if (xRecyclerView == null) {
                    return;
                }

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    String data = jsonObject.optString("data");

                    String code = jsonObject.optString("code");

                    // On any other code the refresh indicator is stopped and the course list is
                    // not requested.
                    if (code.equals("200")) {

                        classTeacherHomeBean = new GsonUtils<ClassTeacherHomeBean>().getBeanEasyData(data, ClassTeacherHomeBean.class);
                        if (classTeacherHomeBean != null) {

                            //封装基本信息

                            //头像
                            Glide.with(getApplicationContext())
                                    .load(classTeacherHomeBean.getImg_url())
                                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                                    .into(teacher_head_img);
                            teacher_head_id.setText("ID: " + classTeacherHomeBean.getId());
                            //简介
                            teacher_head_desc.setText(classTeacherHomeBean.getList_desc());
                            //昵称
                            teacher_head_name.setText(classTeacherHomeBean.getName());
                            teacher_head_guanzhu.setText("关注数: " + classTeacherHomeBean.getStar_num());

                            // Sets the page limit for the first course request. The course reply
                            // then replaces it with a value computed from "count".
                            totalPage = Integer.parseInt(classTeacherHomeBean.getTotal());


                            if (classTeacherHomeBean.getStar().equals("1")) {
                                //关注
                                teacher_head_guanzhu_img.setImageResource(R.mipmap.lecturer_guanzhu1);
                            } else {
                                //取消关注
                                teacher_head_guanzhu_img.setImageResource(R.mipmap.lecturer_guanzhu);
                            }
                        }
                        // Runs even when "data" could not be turned into a bean, so the course
                        // list still loads.
                        getTeacherClassListData();
                    } else {
                        xRecyclerView.refreshComplete();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();


                }
            }
        });
    }

    private void getTeacherClassListData() {
        // Once every page is loaded no request is made. The list is marked as having no more, and
        // a pending refresh is closed.
        if (CurrentPage < totalPage) {
            // page is one past the pages already held, and t_user_id selects the lecturer whose
            // courses are listed.
            PostRequest request = EasyHttp.post(Api.classGetCourseList)
                    .params("user_id", MyApplication.userBean.getId() + "")
                    .params("t_user_id", userId + "")
                    .params("page", (CurrentPage + 1) + "")
                    .sign(false)
                    .timeStamp(false);
            request.execute(new ProgressDialogCallBack<String>(null, true, true) {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    if (xRecyclerView == null) {
                        return;
                    }
                    xRecyclerView.refreshComplete();
                    xRecyclerView.loadMoreComplete();
                }

                @Override
                public void onSuccess(String response) {
                    // The screen was closed while the request ran.
                    if (xRecyclerView == null) {
                        return;
                    }
                    try {

                        JSONObject jsonObject = new JSONObject(response);
                        // getJSONObject throws when "data" is missing or is not an object. The
                        // catch below then only stops the indicators.
                        JSONObject data = jsonObject.getJSONObject("data");

                        String list = data.optString("list");
                        int count = data.optInt("count");

                        String code = jsonObject.optString("code");
                        if (code.equals("200")) {
                            // Divides by ten per page, rounding up. count 25 gives 2 and then 3
                            // pages, and count 20 gives 2. count 0 gives 0, so the next load-more
                            // goes straight to the no-more branch.
                            totalPage = count / 10;
                            if (count % 10 > 0) {
                                totalPage++;
                            }

                            // The page is counted as loaded even when its list field is empty.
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
                        // Both indicators are stopped whatever the code, since either a refresh or
                        // a load-more may have started this request.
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
            xRecyclerView.refreshComplete();
            xRecyclerView.setNoMore(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The null check is needed because onDestroy clears the field. Each start puts the list in
        // its refreshing state, and getData is reached only from the listener's onRefresh.
        if (xRecyclerView != null) {
            xRecyclerView.setRefreshing(true);
        }
    }

    @Override
    protected void onDestroy() {
        // onStart and the request callbacks check this field for null before using it.
        super.onDestroy();
        if (xRecyclerView != null) {
            xRecyclerView = null;
        }
    }
}
