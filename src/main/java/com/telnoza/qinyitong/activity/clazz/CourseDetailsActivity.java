/*
 * Shows one course and lets the user buy or play it. getData posts the user id and classId to
 * classGetBuyInfo. On code "200" the data text is parsed into classListItemBean and also kept raw
 * in classBeanString, and setViews fills the texts, the video source and the pictures. Buying and
 * playing do nothing until that bean exists, so those taps are ignored before the reply arrives.
 * The player follows the screen: it pauses in onPause, resumes in onResume and is released in
 * onDestroy, and the back key first leaves full screen.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.clazz.ClassListItemBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：课程详情. Shows the course named by the "classId" extra (classGetBuyInfo): its video,
 * title, date, buyers, price, description text and pictures. Buying opens PayForClassOderActivity
 * with the course's JSON under "bundle" → "bean".
 */
public class CourseDetailsActivity extends BasesActivity {

    @BindView(R.id.mTitle_courrse_details)
    TextView mTitle;
    @BindView(R.id.title_courrse_details)
    TextView classTitle;
    @BindView(R.id.dade_courrse_details)
    TextView classDate;
    @BindView(R.id.buynum_courrse_details)
    TextView classBuyNum;
    @BindView(R.id.price_courrse_details)
    TextView classPrice;
    @BindView(R.id.desc_courrse_details)
    TextView classDesc;
    @BindView(R.id.buy_courrse_details)
    Button buy_courrse_details;
    @BindView(R.id.detail_player_layout)
    TextView detail_player_layout;
    @BindView(R.id.detail_player)
    StandardGSYVideoPlayer detail_player;
    @BindView(R.id.descimg_layout_courrse_details)
    LinearLayout descImgLayout;

    private String classId;
    /**
     * Null until a reply parses successfully; the buy and play handlers check it to know the
     * course has loaded.
     */
    private ClassListItemBean classListItemBean;
    /**
     * The course as the server sent it, handed on to the pay screen.
     */
    private String classBeanString;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_course_details;
    }

    @Override
    protected void initData() {
        mTitle.setText("课程详情");
        classId = getIntent().getStringExtra("classId");
    }

    @Override
    protected void initViews() {
        detail_player.getBackButton().setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getData sends classId, which initData reads from the intent, so the request depends on
        // initData having run first.
        getData();
    }

    @OnClick({R.id.buy_courrse_details, R.id.detail_player_layout, R.id.up_courrse_details, R.id.back_courrse_details})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.buy_courrse_details:
                if (classListItemBean != null) {
                    Bundle bundle = new Bundle();
                    // The raw JSON text goes to the pay screen, not the parsed bean, so that
                    // screen receives every field the server sent.
                    bundle.putString("bean", classBeanString);
                    Intent intent = new Intent(CourseDetailsActivity.this, PayForClassOderActivity.class);
                    intent.putExtra("bundle", bundle);
                    startActivity(intent);
                }
                break;
            case R.id.detail_player_layout:
                //播放
                if (classListItemBean != null) {
                    // Playback can only start after setViews has given the player its video URL,
                    // and that happens only once the bean is loaded.
                    detail_player_layout.setVisibility(View.GONE);
                    detail_player.startPlayLogic();
                }
                break;
            case R.id.up_courrse_details:
                startActivity(new Intent(CourseDetailsActivity.this, UpClassVideoActivity.class));
                break;
            case R.id.back_courrse_details:
                finish();
                break;
        }
    }

    /**
     * 获取课程信息
     */
    private void getData() {
        // Signing and the timestamp are turned off, so only user_id and id are posted.
        EasyHttp.post(Api.classGetBuyInfo)
                .params("user_id", MyApplication.userBean.getId())
                .params("id", classId + "")
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo", s);
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            // Only code "200" fills the screen. Any other code shows the server's
                            // msg as a toast and leaves the bean null, so buy and play stay inert.
                            // If the reply itself fails to parse as JSON, the error is only
                            // logged.
                            if (code.equals("200")) {
                                classListItemBean = new GsonUtils<ClassListItemBean>().getBeanEasyData(data, ClassListItemBean.class);
                                if (classListItemBean != null) {
                                    // classBeanString is kept only when the bean parsed, so the
                                    // pay screen never gets text that failed to parse here.
                                    classBeanString = data;
                                    setViews();
                                }
                            } else {
                                showToast(msg);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private void setViews() {
        classTitle.setText(classListItemBean.getName());
        classDate.setText(classListItemBean.getCreate_time());
        // For example, buy_num 12 shows "12人已购买", and price 99 shows "¥99".
        classBuyNum.setText(classListItemBean.getBuy_num() + "人已购买");
        classPrice.setText("¥" + classListItemBean.getPrice());
        classDesc.setText(classListItemBean.getDesc_text());
        detail_player.setUp(classListItemBean.getVideo_url(), true, classListItemBean.getName());
        // The layout is cleared first so that a second load does not stack a second set of
        // pictures.
        descImgLayout.removeAllViews();
        // A course without desc_img adds no pictures. Each URL gets a full-width ImageView that
        // wraps its height and adjusts its bounds to the image's aspect ratio, and Glide loads it
        // with the application context.
        if (classListItemBean.getDesc_img() != null) {
            for (String url : classListItemBean.getDesc_img()) {
                ImageView imageView = new ImageView(mContext);
                imageView.setAdjustViewBounds(true);
                descImgLayout.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                Glide.with(getApplicationContext()).load(url).into(imageView);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback pauses whenever the screen leaves the foreground and continues when the screen
        // returns.
        detail_player.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        detail_player.onVideoResume(false);
    }

    @Override
    public void onBackPressed() {
        // While the video is full screen, back only leaves full screen; a second back closes the
        // screen.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        detail_player.release();
    }
}
