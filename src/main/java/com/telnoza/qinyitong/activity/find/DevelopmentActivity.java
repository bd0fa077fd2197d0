/*
 * Lets the user compose a community post with a title, body text and optional gallery media, then
 * sends it in one or two network steps. The module id arrives in the launch intent as "type" and
 * can be changed through a single-choice dialog. Type2 records whether the post carries images
 * (1), video (2) or only text (3). Media picked with PictureSelector replaces localMediaList and
 * fills the horizontal thumbnail list. On release, media is uploaded first and the returned URLs
 * feed upContent, which posts everything and closes the screen when the server answers code 200.
 */
package com.telnoza.qinyitong.activity.find;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.telnoza.qinyitong.model.find.shequ.ImgFabuTieziData;
import com.telnoza.qinyitong.utils.dialog.DialogListBean;
import com.telnoza.qinyitong.utils.dialog.MyDialogFragment;
import com.telnoza.qinyitong.utils.dialog.ShopAddressDialogListCallback;
import com.telnoza.qinyitong.utils.picture_lib.GlideEngine;
import com.telnoza.qinyitong.utils.picture_lib.GridImageAdapter;
import com.telnoza.qinyitong.utils.uppic.PictureLibUpFilesUtils;
import com.telnoza.qinyitong.view.MyEditText;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.http.request.PostRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.json.JSONException;
import org.json.JSONObject;

public class DevelopmentActivity extends BasesActivity {

    @BindView(R.id.fb_back)
    ImageView fb_back;
    @BindView(R.id.fb_mTitle)
    TextView fb_mTitle;
    @BindView(R.id.fb_Release)
    ImageView fb_Release;

    /**
     * Media currently selected in the picker. Each successful picker result replaces it entirely,
     * and upImgs reads it, so its size decides whether a post carries media or is text only.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();
    @BindView(R.id.img_recyc)
    RecyclerView imgRecyc;
    @BindView(R.id.chose_type)
    LinearLayout chose_type;
    @BindView(R.id.fabu_picture)
    ImageView fabu_picture;
    @BindView(R.id.fabu_mokuai)
    TextView fabu_mokuai;
    @BindView(R.id.fb_context)
    EditText fb_context;
    @BindView(R.id.linepictvoid)
    LinearLayout linepictvoid;

    private GridImageAdapter adapter;
    /**
     * Media kind the picker opens with: all kinds until the picture or video button limits it to
     * images or video only.
     */
    private int chooseMode = PictureMimeType.ofAll();
    /**
     * Picker selection cap, 6 for images and 1 for video. It is passed to the adapter once, in
     * initAddImg, and to the picker on every opPicChose call.
     */
    private int setSelectMax = 6;
    private MyDialogFragment singleSelectList;
    private List<ImgFabuTieziData> imgPJData = new ArrayList<>();
    @BindView(R.id.content)
    MyEditText content;
    @BindView(R.id.title)
    MyEditText title;

    /**
     * Post kind sent as the type parameter: 1 images, 2 video, 3 text only. It starts from the
     * intent extra Type2 (default 1) and is set by the picture and video buttons. On release it is
     * forced to 3 when no media is selected.
     */
    private int Type2 = 1;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_development;
    }


    private PopupWindow popupWindow;
    private View popupView;
    private TranslateAnimation animation;

    /**
     * Module id as a decimal string, sent as typeid. It comes from the intent extra "type" and
     * later from the dialog; the value "0" makes release open the module picker instead of
     * posting.
     */
    private String typeId;

    @Override
    protected void initData() {
        // Reads the target module and post kind from the launch intent. typeId must hold an
        // integer string, since every branch below parses it; ids 1 to 4 get a module label and
        // any other value leaves the label as laid out.
        Intent intent = getIntent();
        typeId = intent.getStringExtra("type");
        Type2 = intent.getIntExtra("Type2", 1);

        if (Integer.parseInt(typeId) == 1) {
            fabu_mokuai.setText("您选择发布的模块：  秀场 ");
        } else if (Integer.parseInt(typeId) == 2) {
            fabu_mokuai.setText("您选择发布的模块：  日记 ");
        } else if (Integer.parseInt(typeId) == 3) {
            fabu_mokuai.setText("您选择发布的模块：  求谱 ");
        } else if (Integer.parseInt(typeId) == 4) {
            fabu_mokuai.setText("您选择发布的模块：  问答 ");
        }
        // The thumbnail list stays hidden until onActivityResult receives a selection.
        imgRecyc.setVisibility(View.GONE);
    }


    @Override
    protected void initViews() {
        // initAddImg creates the adapter that onActivityResult later fills.
        initAddImg();
        // Dialog entries use the same ids 1 to 4 that initData maps to module labels, so any
        // choice here yields a typeId that upContent can send as typeid.
        List<DialogListBean> list = new ArrayList<>();
        list.add(new DialogListBean(1, "秀场"));
        list.add(new DialogListBean(2, "日记"));
        list.add(new DialogListBean(3, "求谱"));
        list.add(new DialogListBean(4, "问答"));
        singleSelectList = new MyDialogFragment(mContext, 1);
        singleSelectList.setShopAddressDialogCallback(new ShopAddressDialogListCallback() {//与activity绑定
            @Override
            public void getShopAddressDialogCallback(DialogListBean address, int which) {
                // The chosen id becomes the new typeId string. Picking id 3, for example, sets
                // typeId to "3", which also ends the "0" case that blocks release.
                typeId = address.getId() + "";
                fabu_mokuai.setText("您选择发布的模块：" + address.getName());
                singleSelectList.dismiss();
            }
        }).setShopAddressDialogList(list);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the activity's reference is dropped; the dialog is not dismissed here.
        if (singleSelectList != null)
            singleSelectList = null;
    }

    /**
     * All six ids are wired to this method through the binding class, each with a debouncing
     * listener.
     */
    @OnClick({R.id.fb_back, R.id.fb_Release, R.id.fb_Choice, R.id.fb_Releasetv, R.id.chose_type_pic, R.id.chose_type_video})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fb_back:
                finish();
                break;
            case R.id.chose_type_pic://切换类型图片
                // The picker launches before Type2 is updated, which is fine because the selection
                // only comes back later through onActivityResult.
                chooseMode = PictureMimeType.ofImage();
                setSelectMax = 6;
                opPicChose();
                Type2 = 1;
                break;
            case R.id.chose_type_video://切换类型视频
                chooseMode = PictureMimeType.ofVideo();
                setSelectMax = 1;
                opPicChose();
                Type2 = 2;
                break;
            case R.id.fb_Choice://☞选择模块
                singleSelectList.show(getSupportFragmentManager(), "DevelopmentActivity");
                break;
            case R.id.fb_Releasetv://发布内容
                // Only the body text is required; the title is sent as entered, even if empty.
                if (!content.getText().toString().trim().isEmpty()) {
                    String fbContext = content.getText().toString();
                    // An empty selection turns any post into text only, whatever the picture or
                    // video buttons set.
                    if (localMediaList.size() == 0) {
                        Type2 = 3;
                    }
                    // For typeId "0" the module picker is shown and nothing is posted until a
                    // module is picked.
                    if (typeId.equals("0")) {
                        singleSelectList.show(getSupportFragmentManager(), "DevelopmentActivity");
                        break;
                    }
                    // Media posts only start the upload here; upContent runs later from the upload
                    // callback with the returned URLs. Text posts skip the upload and send empty
                    // url and first_url, e.g. a body of "hi" with nothing selected gives Type2 3
                    // and upContent("", "").
                    switch (Type2) {
                        case 1://图片
                        case 2://视频
                            if (localMediaList != null && localMediaList.size() > 0) {
                                upImgs();
                            }
                            break;
                        case 3://纯文字
                            upContent("", "");
                            break;
                    }
                } else {
                    showToast("请输入要发布的内容");
                }
                break;
        }
    }

    /**
     * popwindow切换图标弹出
     *
     * @param v
     */
    private void changeIcon(View v) {
        // Builds the popup on first use and keeps it in fields for reuse; later calls only show it
        // again.
        if (popupWindow == null) {
            popupView = View.inflate(this, R.layout.popupwindow_picture_video, null);
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {

                }
            });
            popupWindow.setBackgroundDrawable(new BitmapDrawable());
            popupWindow.setFocusable(true);//PopupWindow获取焦点
            popupWindow.setOutsideTouchable(true);//点击外部消失
            //页面弹出动画
            animation = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0,
                    TranslateAnimation.RELATIVE_TO_PARENT, 1,
                    TranslateAnimation.RELATIVE_TO_PARENT, 0);
            // The slide moves the content up from one parent height below into place, speeding up
            // over 500 ms.
            animation.setInterpolator(new AccelerateInterpolator());
            animation.setDuration(500);

            popupView.findViewById(R.id.tvTakePhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            popupView.findViewById(R.id.tvSelectPhoto).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    initVideo();
                }
            });
        }
        // A popup that is showing is dismissed first, because showAtLocation does nothing on a
        // popup that is already showing; this way the slide replays.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // Anchors the popup to the bottom centre of the window that holds the linepictvoid view.
        popupWindow.showAtLocation((View) mContext.findViewById(R.id.linepictvoid), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView.startAnimation(animation);
    }

    private void initVideo() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any successful result is treated as a picker result; requestCode is not checked. The
        // returned list is the full selection, including items opPicChose passed in as already
        // chosen.
        if (resultCode == RESULT_OK) {
            // Once media exists, the kind chooser is hidden and the thumbnail list is shown.
            chose_type.setVisibility(View.GONE);
            imgRecyc.setVisibility(View.VISIBLE);
            localMediaList.clear();
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // The field now points at the picker's list, the same list given to the adapter, so
            // upImgs uploads exactly what the thumbnails show.
            localMediaList = selectList;
            adapter.setList(selectList);
            adapter.notifyDataSetChanged();
            Log.e("OrderAfter-----1", selectList.toString());
        }

    }

    /**
     * Uploads the selected files and, on a code "200" reply, passes the returned URLs to
     * upContent. Images send data.url and data.public as Url and firstUrl, and videos send
     * data.url and data.first_url. Any other code, or a reply missing those fields (caught as
     * JSONException), ends without posting and leaves the screen open.
     */
    private void upImgs() {
        // Type2 2 takes the video branch; the release button calls this method only for Type2 1 or
        // 2.
        if (Type2 == 1) {
            List<File> filelist = new ArrayList<>();
            for (LocalMedia imgfile : localMediaList) {
                // Images upload from the compressed path, which exists because opPicChose sets
                // compress(true). Videos below use the picked file's real path.
                filelist.add(new File(imgfile.getCompressPath()));
            }
            PictureLibUpFilesUtils.toUpdataImage(filelist, new ProgressDialogCallBack<String>(null, true, true) {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("feedback---------", "feedbackimg===" + response.toString());
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        String url;
                        // Example: a reply with code "200", data.url U and data.public P leads to
                        // upContent(U, P), while a reply with code "500" stops here.
                        if (code.equals("200")) {
                            JSONObject dataobj = jsonObject.getJSONObject("data");
                            url = dataobj.optString("url");
                            String data = dataobj.getString("public");
                            upContent(url, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }
            });
        } else {
            List<File> filelist = new ArrayList<>();
            for (LocalMedia imgfile : localMediaList) {
                filelist.add(new File(imgfile.getRealPath()));
            }
            PictureLibUpFilesUtils.toUpdataVideo(filelist, new ProgressDialogCallBack<String>(null, true, true) {
                @Override
                public void onSuccess(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Log.e("feedback---------", "feedbackimg===" + response.toString());
                        String code = jsonObject.optString("code");
                        String msg = jsonObject.optString("msg");
                        String url;
                        // On success the video's first_url becomes upContent's firstUrl and its
                        // url becomes Url.
                        if (code.equals("200")) {
                            JSONObject dataobj = jsonObject.getJSONObject("data");
                            String data = dataobj.getString("first_url");
                            url = dataobj.optString("url");
                            upContent(url, data);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                }
            });
        }
    }


    /**
     * 发布
     */
    private void upContent(String Url, String firstUrl) {
        // Sends the post itself. Each value is joined to an empty string, so text fields go as
        // their current contents and an empty Url or firstUrl goes as an empty string. sign and
        // timeStamp are switched off here and again before execute.
        PostRequest post = EasyHttp.post(Api.findPublishPost);
        // The poster id comes from the user held on MyApplication, which has to be set before this
        // screen posts.
        post.params("id", "" + MyApplication.userBean.getId())
                .params("typeid", "" + typeId)
                .params("content", "" + content.getText())
                .params("title", "" + title.getText())
                .params("first_url", "" + firstUrl)
                .sign(false)
                .timeStamp(false);
        // For Type2 1, 2 or 3 this adds url and a type equal to Type2 as a string; a text post (3)
        // sends an empty url.
        switch (Type2) {
            case 1:
                post.params("url", "" + Url)
                        .params("type", "1");
                break;
            case 2:
                post.params("url", "" + Url)
                        .params("type", "2");
                break;
            case 3:
                post.params("url", "" + Url)
                        .params("type", "3");
                break;
        }
        post.sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {

                    @Override
                    public void onError(ApiException e) {

                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            Log.e("response", response.toString());
                            JSONObject jsonObject = new JSONObject(response);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            // Only code "200" closes the screen. Any other code, or a reply that
                            // cannot be parsed, leaves the draft in place so the user can try
                            // again.
                            if (code.equals("200")) {
                                finish();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 初始化添加图片
     */
    private void initAddImg() {
        // Excludes the picker and preview screens from AutoSize scaling so they keep their own
        // sizing.
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PicturePreviewActivity.class);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setAutoMeasureEnabled(true);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);//设置列表横向滑动
        imgRecyc.setLayoutManager(linearLayoutManager);

        // The adapter starts with the same list object as localMediaList and a cap of 6, the
        // initial setSelectMax. Its add tile calls back into opPicChose.
        adapter = new GridImageAdapter(mContext, onAddPicClickListener);//添加点击事件
        adapter.setList(localMediaList);//设置数据
        adapter.setSelectMax(setSelectMax);//设置最大值
        imgRecyc.setAdapter(adapter);
    }

    //添加图片回调
    private GridImageAdapter.onAddPicClickListener onAddPicClickListener = new GridImageAdapter.onAddPicClickListener() {
        @Override
        public void onAddPicClick() {
            opPicChose();//选择图片
        }
    };

    /**
     * Opens the gallery for chooseMode with at most setSelectMax items and the current selection
     * preselected. Images are compressed so upImgs can read getCompressPath, and the result comes
     * back through onActivityResult under CHOOSE_REQUEST.
     */
    private void opPicChose() {
        PictureSelector.create(mContext)
                .openGallery(chooseMode)
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                .maxSelectNum(setSelectMax)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(4)// 每行显示个数 int
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)// 横屏 、竖屏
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
                .compressQuality(80)// 图片压缩后输出质量
                .synOrAsy(true)//同步true或异步false 压缩 默认同步
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .isGif(true)// 是否显示gif图片
                .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                .circleDimmedLayer(false)// 是否圆形裁剪
                .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .openClickSound(false)
                .selectionMedia(localMediaList)//是否传入已选图片
                .cutOutQuality(90)// 裁剪输出质量 默认100
                .minimumCompressSize(100)// 小于多少kb的图片不压缩
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code
    }
}
