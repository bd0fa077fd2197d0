/*
 * Lists nearby users. When the views are set up, it posts the user id, plus longitude and latitude
 * when MyApplication holds a location, to the nearby-people endpoint. It parses the returned data
 * array into NearPersonalInfo rows for a RecyclerView. The list and the empty-state text swap
 * visibility depending on whether any rows came back. A server code other than "200" shows the
 * server's message as a toast, and each row opens a NearPeopleActivityDialog for that person.
 */
package com.telnoza.qinyitong.utils.NearPeopleAmap;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.NearPersonalInfo;
import com.telnoza.qinyitong.utils.dialog.NearPeopleActivityDialog;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * The people near the user. A map is a renderer, so here the people are listed nearest first in
 * place of map markers; tapping one shows their card (NearPeopleActivityDialog), which opens their
 * profile.
 */
public class CustomMarkerActivity extends BasesActivity {
    private RecyclerView nearList;
    private TextView noData;
    private NearPeopleAdapter adapter;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_near_people;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        findViewById(R.id.near_back).setOnClickListener(v -> finish());
        noData = findViewById(R.id.near_no_data);
        nearList = findViewById(R.id.near_list);
        nearList.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NearPeopleAdapter();
        nearList.setAdapter(adapter);
        // getData runs only after the adapter is attached, because its success callback writes
        // into adapter and toggles nearList.
        getData();
    }

    /**
     * Asks for the people near the user's last known place; without one the server uses the place
     * the user last reported.
     */
    private void getData() {
        // userBean must already be set, since getId is called on it directly; appending "" turns
        // the id into text.
        PostRequest request = EasyHttp.post(Api.personalNearByPersonal)
                .params("user_id", MyApplication.userBean.getId() + "");
        // Longitude and latitude are sent only as a pair and only when a location is stored;
        // otherwise the request carries just the user id.
        if (MyApplication.userLocation != null) {
            request.params("longitude", MyApplication.userLocation.getLng() + "")
                    .params("latitude", MyApplication.userLocation.getLat() + "");
        }
        request.sign(false).timeStamp(false).execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                // Errors are left to the base callback, and the list and empty text keep their
                // current state.
                super.onError(e);
            }

            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optString returns "" for a missing code, so a reply without one takes the
                    // toast branch instead of throwing.
                    if (jsonObject.optString("code").equals("200")) {
                        // A TypeToken carries the generic List type to Gson, which a plain class
                        // literal can't; a missing data key yields "", which Gson turns into null.
                        List<NearPersonalInfo> people = new Gson().fromJson(jsonObject.optString("data"),
                                new TypeToken<List<NearPersonalInfo>>() {
                                }.getType());
                        // The boolean from setListAll picks the visible view: true shows the list
                        // and hides the empty text, false does the reverse.
                        boolean any = adapter.setListAll(people);
                        nearList.setVisibility(any ? View.VISIBLE : View.GONE);
                        noData.setVisibility(any ? View.GONE : View.VISIBLE);
                    } else {
                        showToast(jsonObject.optString("msg"));
                    }
                } catch (JSONException e) {
                    // Malformed JSON is only logged, and the views keep their previous state.
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * An inner class, not static, so it can use the activity as its context and reach its fragment
     * manager.
     */
    class NearPeopleAdapter extends HelperRecyclerViewAdapter<NearPersonalInfo> {
        NearPeopleAdapter() {
            super(CustomMarkerActivity.this, R.layout.item_near_people);
        }

        @Override
        protected void HelperBindData(HelperRecyclerViewHolder holder, int position, NearPersonalInfo item) {
            // Loading through the application context ties the request to the app rather than to
            // this activity; the avatar is cropped to a circle.
            Glide.with(getApplicationContext()).load(item.getAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) holder.getView(R.id.near_item_head));
            holder.setText(R.id.near_item_name, item.getNickname());
            // Distance and login time are shown exactly as the server sends them, with no
            // formatting here.
            holder.setText(R.id.near_item_distance, item.getDistance());
            holder.setText(R.id.near_item_time, item.getLogintime());
            // The listener is set on each bind and captures that row's item, so a recycled view
            // opens the person it currently shows.
            holder.getItemView().setOnClickListener(v -> {
                // Each tap builds a new dialog and gives it the row's item before showing it.
                NearPeopleActivityDialog dialog = new NearPeopleActivityDialog(CustomMarkerActivity.this);
                dialog.setData(item);
                dialog.show(getSupportFragmentManager(), "CustomMarkerActivity");
            });
        }
    }
}
