/*
 * Lets the user pick one course video and up to four description images, fill in title, price and
 * intro, then publish them. The image picker's result replaces localMediaList, which the
 * horizontal RecyclerView shows. The video picker's result goes into selectList and is previewed
 * in video_img. Submitting runs a fixed chain: toSave validates, upImgs uploads the images and
 * keeps their URL, updeteVideo uploads the video and keeps its URL, and upInfos posts both URLs
 * with the form text. Each step starts the next only on a success code, and every upload failure
 * hides the loading_up overlay.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.utils.picture_lib.GlideEngine;
import com.telnoza.qinyitong.utils.picture_lib.GridImageAdapter;
import com.telnoza.qinyitong.utils.uppic.PictureLibUpFilesUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.body.ProgressResponseCallBack;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONException;
import org.json.JSONObject;

 //上传课程视频
public class UpClassVideoActivity extends BasesActivity {

    @BindView(R.id.mTitle_mine_clazz_uptitle)
    TextView mTitle;
    @BindView(R.id.video_title)
    EditText video_title;
    @BindView(R.id.video_price)
    EditText video_price;
    @BindView(R.id.video_text)
    EditText video_text;
    @BindView(R.id.cardview_video)
    CardView cardview_video;
    @BindView(R.id.video_img)
    ImageView video_img;
    /**
     * Description images from the image picker; the adapter is handed this same list, and upImgs
     * uploads each entry's compressed file.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    private GridImageAdapter adapter;
    @BindView(R.id.img_recyc)
    RecyclerView imgRecyc;
    /**
     * Progress overlay shown from submit until the chain ends; every failure path hides it again.
     */
    @BindView(R.id.loading_up)
    LinearLayout loading_up;
    /**
     * Status text inside the overlay, rewritten at each upload stage and with the video upload
     * percentage.
     */
    @BindView(R.id.progr_content)
    TextView progr_content;
    /**
     * Limit on description images, used both as the picker's maxSelectNum and as the adapter's
     * limit, so the two agree.
     */
    private int setSelectMax = 4;
    /**
     * Video picker result; only the first entry is read, and an empty list makes toSave refuse to
     * submit.
     */
    private List<LocalMedia> selectList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pans the window instead of resizing it when the keyboard opens, so the focused field is
        // moved into view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    @Override
    protected void initData() {
        mTitle.setText("课程视频");
    }

    @Override
    protected void initViews() {
        initAddImg();
    }

    @OnClick({R.id.back_mine_clazz_up, R.id.mine_clazz_upvideo_gonext, R.id.mine_clazz_submit, R.id.cardview_video,
            R.id.video_img, R.id.loading_up})
    public void onViewClicked(View view) {
        // Submit starts the upload chain, and tapping either the video card or the preview image
        // reopens the video picker so the video can be replaced. loading_up is bound to this
        // handler but matches no case, so its listener only makes the overlay consume taps while
        // it is shown.
        switch (view.getId()) {
            case R.id.back_mine_clazz_up:
                finish();
                break;

            case R.id.mine_clazz_upvideo_gonext:

                break;

            case R.id.mine_clazz_submit:

                toSave();
                break;
            case R.id.cardview_video:

                takePhoto();
                break;
            case R.id.video_img:

                takePhoto();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_clazz_upvideo;
    }

    /**
     * Opens the gallery in image-only mode for up to setSelectMax pictures; passing localMediaList
     * as the current selection keeps earlier picks ticked, and the result returns to
     * onActivityResult under request code 188.
     */
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            PictureSelector.create(UpClassVideoActivity.this.mContext)
                    .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                    .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                    .maxSelectNum(setSelectMax)// 最大图片选择数量
                    .minSelectNum(1)// 最小选择数量
                    .imageSpanCount(4)// 每行显示个数
                    .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 or 竖屏
                    .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                    .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                    .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                    .previewImage(true)// 是否可预览图片
                    .previewVideo(false)// 是否可预览视频
                    .enablePreviewAudio(false) // 是否可播放音频
                    .isCamera(true)// 是否显示拍照按钮
                    .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .compressQuality(80)// 图片压缩后输出质量 0~ 100
                    .synOrAsy(true)//压缩开启同步还是异步 可以直接结果返回
                    .withAspectRatio(1, 1)// 裁剪比例，如16:9 3:2 3:4 1:1 可自定义
                    .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                    .isGif(true)// 是否显示gif图片
                    .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                    .circleDimmedLayer(false)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .openClickSound(false)// 是否开启点击声音
                    .selectionMedia(localMediaList)// 是否传入已选图片
                    .cutOutQuality(90)// 裁剪输出质量 默认100
                    .minimumCompressSize(100)// 小于100kb的图片不压缩
                    .forResult(188);//结果回调onActivityResult code
        }
    };

    /**
     * Excludes the two picker activities from AutoSize's screen adaptation, then lays the
     * description images out in one horizontal row whose adapter gets the same limit as the
     * picker.
     */
    private void initAddImg(){
        /*添加图片页面*/
        //适配Activity选择方案
        AutoSizeConfig.getInstance().getExternalAdaptManager().
                addCancelAdaptOfActivity(PictureSelectorActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().
                addCancelAdaptOfActivity(PicturePreviewActivity.class);

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setAutoMeasureEnabled(true);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        imgRecyc.setLayoutManager(layoutManager);
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);
        // The adapter gets the same list object as the field, and onActivityResult swaps both
        // together to keep it that way.
        adapter.setList(localMediaList);
        adapter.setSelectMax(setSelectMax);
        imgRecyc.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and leaves the current selection
        // untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // Empties the list the adapter currently holds, then points both the field and
                    // the adapter at the newly returned list, so they share one list again and the
                    // row shows exactly what the picker returned.
                    localMediaList.clear();
                    List<LocalMedia> choosedLAvataris = PictureSelector.obtainMultipleResult(data);
                    localMediaList = choosedLAvataris;
                    adapter.setList(choosedLAvataris);
                    adapter.notifyDataSetChanged();
                    break;
                case 3001:
                    // maxSelectNum(1) in takePhoto keeps this list to one item, and only index 0
                    // is read here and in upImgs.
                    selectList = PictureSelector.obtainMultipleResult(data);
                    //选择本地视频
                    Glide.with(getApplicationContext()).load(Uri.fromFile(new File(selectList.get(0).getRealPath())))
                            .into(video_img);
                    // Hiding the empty card lets the preview image take its place; tapping that
                    // image also reopens the picker.
                    cardview_video.setVisibility(View.GONE);
                    break;
            }
        }
    }

    /**
     * Opens the gallery in video mode for exactly one file, with no preselection, so each pick
     * replaces the previous video; the result arrives under request code 3001.
     */
    private void takePhoto() {
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PicturePreviewActivity.class);

        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofVideo()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())// 自定义相册启动退出动画
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)// 最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 or 竖屏
                .isOriginalImageControl(false)// 是否显示原图控制按钮，如果设置为true则用户可以自由选择是否使用原图，压缩、裁剪功能将会失效
                .selectionMode(PictureConfig.MULTIPLE)// 多选 or 单选
                .isSingleDirectReturn(false)// 单选模式下是否直接返回，PictureConfig.SINGLE模式下有效
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false) // 是否可播放音频
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                .enableCrop(false)// 是否裁剪
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//压缩开启同步还是异步 可以直接结果返回
                .withAspectRatio(1, 1)// 裁剪比例，如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)// 是否开启点击声音
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .forResult(3001);//结果回调onActivityResult code
    }

    /**
     * videoUrl and imgUrlContent are filled by updeteVideo and upImgs before upInfos reads them.
     */
    private String videoUrl = "";
    private String imgUrlContent = "";
    private String imgUrl = "";

    /**
     * Third step, run only from upImgs's success: posts the video as the multipart field file with
     * type 2 to Api.picUpload and reports progress in the overlay. On code 200 it stores data.url
     * in videoUrl and moves on to upInfos.
     */
    private void updeteVideo(final File videoFile) {
        PostRequest request = EasyHttp.post(Api.picUpload)
                .params("file", videoFile, videoFile.getName(), new ProgressResponseCallBack() {
                    @Override
                    public void onResponseProgress(final long bytesWritten, final long contentLength, final boolean done) {
                        // Progress is reported on the network thread: the text is set on the main one.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (!done) {
                                    // Multiplying by 100D makes the division floating point: 512
                                    // of 2048 bytes gives 25.00 after two-decimal formatting.
                                    String percent=String.format("%.2f", bytesWritten * 100D / contentLength);
                                    progr_content.setText("视频已上传..."+percent+"%");
                                } else {
                                    progr_content.setText("视频上传完成...");
                                }
                            }
                        });
                    }
                })
                .params("type", "2")
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("feedback---------", "feedbackimg===" + s);
                    // optString yields an empty string for a missing key, so a reply without code
                    // falls to the else branch instead of throwing; only the exact string 200
                    // counts as success.
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        // getJSONObject and getString throw when data or first_url is absent,
                        // which lands in the catch below and ends the chain with the overlay
                        // hidden.
                        JSONObject data = jsonObject.getJSONObject("data");
                        String first_urls = data.getString("first_url");
                        videoUrl = data.optString("url");
                        progr_content.setText("视频上传完成...");
                        upInfos();
                    } else {
                        loading_up.setVisibility(View.GONE);
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    loading_up.setVisibility(View.GONE);
                }

            }
            // Network and server errors also end the chain; the overlay is hidden after the base
            // class has handled the error.
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loading_up.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Second step: collects the compressed file of each description image and uploads them
     * together. On code 200 it keeps data.url as imgUrlContent and starts the video upload from
     * the first selected video's real path.
     */
    private void  upImgs(){
        progr_content.setText("正在上传图片...");
        List<File> fileList = new ArrayList<>();
        for (LocalMedia localMedia : localMediaList) {
            fileList.add(new File(localMedia.getCompressPath()));
        }
        PictureLibUpFilesUtils.toUpdataImage(fileList, new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("feedback---------", "feedbackimg===" + s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")) {
                        JSONObject data = jsonObject.getJSONObject("data");
                        String urls = data.optString("url");
                        // Like first_url in updeteVideo, a missing public key throws and is
                        // handled by the catch.
                        String publics = data.getString("public");
                        imgUrlContent=urls;
                        progr_content.setText("图片上传完成");
                        // selectList is not empty here because toSave checked it before the chain
                        // began.
                        final File videoFile = new File(selectList.get(0).getRealPath());
                        updeteVideo(videoFile);
                    } else {
                        loading_up.setVisibility(View.GONE);
                        showToast(msg);
                    }
                } catch (JSONException e) {
                    loading_up.setVisibility(View.GONE);
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loading_up.setVisibility(View.GONE);
            }
        });
    }

    /**
     * First step: checks, in order, the video, title, price, intro text and description images,
     * toasting the first missing one and stopping. The price is only checked for being non-empty,
     * not parsed. Only when all checks pass is the overlay shown and the chain started.
     */
    private void toSave() {
        if (selectList.size()==0){
            showToast("课程视频不能为空");
            return;
        }
        if (TextUtils.isEmpty(video_title.getText())){
            showToast("课程视频标题不能为空");
            return;
        }
        if (TextUtils.isEmpty(video_price.getText())){
            showToast("课程视频价格不能为空");
            return;
        }
        if (TextUtils.isEmpty(video_text.getText())){
            showToast("课程视频简介不能为空");
            return;
        }
        if (localMediaList.size() == 0) {
            showToast("课程视频简介图片不能为空");
            return;
        }
        loading_up.setVisibility(View.VISIBLE);
        upImgs();
    }

    /**
     * Last step: posts the user id, the two stored URLs and the raw text of the title, intro and
     * price fields. Any code other than 200 shows the server's message.
     */
    private  void upInfos(){
        PostRequest request = EasyHttp.post(Api.classAddVideo)
                .params("user_id", MyApplication.userBean.getId())
                .params("video_url", videoUrl)
                .params("name", video_title.getText().toString())
                .params("desc_img", imgUrlContent)
                .params("desc_text", video_text.getText().toString())
                .params("price", video_price.getText().toString())
                .sign(false)
                .timeStamp(false);
        request.execute(new ProgressDialogCallBack<String>(null,true,true) {
            @Override
            public void onError(ApiException e) {
                super.onError(e);
                loading_up.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    Log.e("feedback==", "feedbackimg===" + s);
                    String code = jsonObject.optString("code");
                    String msg = jsonObject.optString("msg");
                    if (code.equals("200")){
                        progr_content.setText("上传完成！");
                        showToast("上传完成");
                        loading_up.setVisibility(View.GONE);
                        // The activity closes only after the server accepts the record, so a
                        // failed step leaves the form filled for another try.
                        finish();
                    }else {
                        loading_up.setVisibility(View.GONE);
                        ToastUtils.showShortToast(mContext,msg);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    loading_up.setVisibility(View.GONE);
                }
            }
        });
    }
}
