/*
 * Shows the courses the user has viewed as a vertical list, using
 * LecturerHomepageXrecyclerAdapter. onResume fetches personalModuleList again with the user id and
 * type "7" each time the screen comes to the front, so closing a course opened from the list
 * brings back a fresh list. A "200" reply replaces the adapter's list; any other code shows the
 * server's msg.
 */
package com.telnoza.qinyitong.activity.my;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：课程浏览历史. The courses the user viewed, the latest first (personalModuleList type "7",
 * beside the score history's type "8"); a row opens the course.
 */
public class MyClassLiulanListActivity extends BasesActivity {
    private RecyclerView recyclerView;
    private LecturerHomepageXrecyclerAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_class_liulan_list;
    }

    @Override
    protected void initData() {
        initToolBar("课程浏览历史", true, "", true);
    }

    @Override
    protected void initViews() {
        recyclerView = findViewById(R.id.class_liulan_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LecturerHomepageXrecyclerAdapter(mContext);
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Signing and the timestamp are off, so only user_id and type are posted.
        EasyHttp.post(Api.personalModuleList)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("type", "7")
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("response", s);
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            if (code.equals("200")) {
                                List<ClassListItemBean> list = new ArrayList<>();
                                // Data of ten characters or fewer is not parsed and leaves the
                                // list empty. An empty array "[]" (2 characters) and a missing key
                                // ("") both end up here, while an array holding even one course
                                // object is longer. The empty list is still passed to setListAll.
                                if (data.length() > 10) {
                                    list = new Gson().fromJson(data, new TypeToken<List<ClassListItemBean>>() {
                                    }.getType());
                                }
                                adapter.setListAll(list);
                            } else {
                                // Unlike the score history, a non-200 reply here shows the msg as
                                // a toast; a JSON parse failure is only logged.
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
