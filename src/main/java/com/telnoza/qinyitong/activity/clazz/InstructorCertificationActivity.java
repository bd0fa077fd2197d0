/*
 * Runs the instructor certification screen: it loads the user's existing application, lets them
 * fill in text fields and pick four images (two ID card sides, a certificate and a cover), uploads
 * those images, posts the application and, when the server asks for it, starts a payment. Each
 * time the screen starts, getTeacherShengqingData sets the form from the stored status; status "3"
 * also seeds imgsUrl so a resubmission can reuse old images. A card tap sets the shared type field
 * before takePhoto, and onActivityResult uses it to file the picked image into the right slot.
 * Submit runs upDetails, upData, the upload, getData and, if needed, getTeacherPay. The payment
 * outcome comes back as an EventBus event to getPayResult, which is registered in onCreate and
 * unregistered in onDestroy.
 */
package com.telnoza.qinyitong.activity.clazz;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.style.PictureWindowAnimationStyle;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.PayMode;
import com.telnoza.qinyitong.model.clazz.TeacherInfoShenqingBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.paypackage.PayForAliAndWx;
import com.telnoza.qinyitong.utils.picture_lib.GlideEngine;
import com.telnoza.qinyitong.utils.uppic.PictureLibUpFilesUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.AutoSizeConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the form's views, the four image slots and the flags that decide which images a submission
 * uploads.
 */
public class InstructorCertificationActivity extends BasesActivity {

    /**
     * title
     */
    @BindView(R.id.mTitle_class)
    TextView mTitle;
    /**
     * Shows the review status label written by getTeacherShengqingData for statuses 1 to 3.
     */
    @BindView(R.id.status_text)
    TextView status_text;
    @BindView(R.id.class_teacher_renzheng_name)
    EditText renzheng_name;
    @BindView(R.id.class_teacher_renzheng_title)
    EditText renzheng_title;
    @BindView(R.id.class_teacher_renzheng_phone)
    EditText renzheng_phone;
    @BindView(R.id.class_teacher_renzheng_code)
    EditText renzheng_code;
    @BindView(R.id.class_teacher_renzheng_desc)
    EditText renzheng_desc;
    /**
     * Shows the remaining seconds while the code countdown runs; it is unclickable from a
     * successful send until the timer's onFinish.
     */
    @BindView(R.id.class_teacher_renzheng_sendcode)
    TextView renzheng_sendCode;
    @BindView(R.id.class_teacher_renzheng_submit)
    Button renzheng_submit;
    /**
     * Hidden only when the stored status is "0", so the status row appears only once an
     * application exists.
     */
    @BindView(R.id.class_teacher_renzheng_statustag)
    LinearLayout statusTag;
    /**
     * Hidden in initData and again in the status branches, so the verification code row is not
     * shown in any shown state.
     */
    @BindView(R.id.class_teacher_renzheng_code_layout)
    RelativeLayout code_layout;
    /**
     * The card layouts are the tap targets that open the picker; each paired ImageView shows
     * either the image picked in this session or the one stored on the server.
     */
    @BindView(R.id.class_teacher_renzheng_card0)
    RelativeLayout cardlayout0;
    @BindView(R.id.class_teacher_renzheng_card0_img)
    ImageView cardView0;
    @BindView(R.id.class_teacher_renzheng_card1)
    RelativeLayout cardlayout1;
    @BindView(R.id.class_teacher_renzheng_card1_img)
    ImageView cardView1;
    @BindView(R.id.class_teacher_renzheng_card2)
    RelativeLayout cardlayout2;
    @BindView(R.id.class_teacher_renzheng_card2_img)
    ImageView cardView2;
    @BindView(R.id.class_teacher_renzheng_fengmian)
    RelativeLayout cardlayout3;
    @BindView(R.id.class_teacher_renzheng_fengmian_img)
    ImageView cardView3;

    /**
     * Placeholder layouts for the four slots; each is hidden once an image fills its card.
     */
    @BindView(R.id.class_teacher_renzheng_layout0)
    LinearLayout imglayout0;
    @BindView(R.id.class_teacher_renzheng_layout1)
    LinearLayout imglayout1;
    @BindView(R.id.class_teacher_renzheng_layout2)
    LinearLayout imglayout2;
    @BindView(R.id.class_teacher_renzheng_layout3)
    LinearLayout imglayout3;

    /**
     * Copy of the server's status string; it stays "0" until a status fetch succeeds.
     */
    private String Status = "0";
    /**
     * Kept in a field so onDestroy can cancel a running countdown.
     */
    private CountDownTimer timer;
    private TeacherInfoShenqingBean teacherInfoShenqingBean;
    /**
     * Must be set before takePhoto, because the picker result only carries request code 2001 and
     * this field alone tells onActivityResult which slot the image belongs to.
     */
    private int type = 0; //0:正面 1：反面 2：证书 3：封面

    /**
     * Result lists from the picker for slots 0 to 3; each is empty until a pick arrives, and
     * upData reads only item 0's compressed path.
     */
    private List<LocalMedia> selectList0 = new ArrayList<>();
    private List<LocalMedia> selectList1 = new ArrayList<>();
    private List<LocalMedia> selectList2 = new ArrayList<>();
    private List<LocalMedia> selectList3 = new ArrayList<>();

    /**
     * Reused upload list, cleared at the start of each submission; its order is the order in which
     * the reply's comma-separated URLs are matched back to slots.
     */
    private List<File> files = new ArrayList<>();
    //是否更换了图片
    private int reImg0;
    /**
     * Like reImg0, each flag is 0 until a pick for its slot arrives and is then 1; nothing in this
     * class sets it back to 0.
     */
    private int reImg1;
    private int reImg2;
    private int reImg3;
    //保存图片的地址
    private String[] imgsUrl = new String[4];

    /**
     * Created and registered in onCreate, then handed to payWithWechat when payWay is 1.
     */
    private IWXAPI iwxapi;
    /**
     * 1 or 2, set by the payment choice popup; it is sent as pay_type and also picks which pay
     * helper call runs.
     */
    private int payWay = 1;//默认微信支付

    @Override
    protected int setLayoutId() {
        return R.layout.activity_instructor_certification;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window when the keyboard opens instead of resizing it, so the long
        // form keeps its layout while the user types.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        // The handle is registered with the app id up front so it is ready before any payment
        // reply arrives.
        iwxapi = WXAPIFactory.createWXAPI(this, Api.WX_APPID);
        iwxapi.registerApp(Api.WX_APPID);
        // Registration is paired with the unregister in onDestroy; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);

    }


    @Override
    protected void initViews() {

    }


    @Override
    protected void initData() {
        mTitle.setText("申请认证");
        // Prefills the phone from the logged-in user; for statuses 1 to 3 the status fetch later
        // overwrites it with the stored mobile.
        renzheng_phone.setText(MyApplication.userBean.getMobile());
        code_layout.setVisibility(View.GONE);
    }


    /**
     * Each of the four card ids records its slot in type and then opens the picker; back closes
     * the screen and submit starts validation.
     */
    @OnClick({R.id.back_class, R.id.class_teacher_renzheng_card0, R.id.class_teacher_renzheng_card1, R.id.class_teacher_renzheng_fengmian, R.id.class_teacher_renzheng_submit, R.id.class_teacher_renzheng_card2, R.id.class_teacher_renzheng_sendcode})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_class:
                finish();
                break;
            case R.id.class_teacher_renzheng_card0:
                type = 0;
                takePhoto();
                break;
            case R.id.class_teacher_renzheng_card1:
                type = 1;
                takePhoto();
                break;
            case R.id.class_teacher_renzheng_card2:
                type = 2;
                takePhoto();
                break;
            case R.id.class_teacher_renzheng_fengmian:
                type = 3;
                takePhoto();
                break;
            case R.id.class_teacher_renzheng_submit:
                // Submission goes ahead whichever card was tapped last; upData picks its upload
                // branch from the slots that hold a picked image.
                upDetails();
                break;


        }
    }


    @Override
    public void onStart() {
        super.onStart();
        // Runs every time the activity starts, not only on creation, so the form is refreshed from
        // the server whenever the user returns to it.
        getTeacherShengqingData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //调起相册或者相机

    private void takePhoto() {
        // Turns off the app's screen size adaptation for the picker activity, so the picker lays
        // out with its own dimensions.
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
        // Opens a single image pick with a camera option; compress(true) at quality 80 is what
        // fills getCompressPath, which upData and onActivityResult read, while images under 100 KB
        // are left as they are. Cropping is disabled, so the crop settings below have no effect.
        // The request code 2001 is the one onActivityResult checks.
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                .maxSelectNum(1)// 最大图片选择数量
                .minSelectNum(1)//最小选择数量
                .imageSpanCount(4)// 每行显示个数
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//横屏 or 竖屏
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)// 多选
                .isSingleDirectReturn(false)
                .previewImage(true)// 是否可预览图片
                .previewVideo(false)// 是否可预览视频
                .enablePreviewAudio(false)
                .isCamera(true)// 是否显示拍照按钮
                .isZoomAnim(true) // 图片列表点击 缩放效果
                .enableCrop(false)
                .compress(true)// 是否压缩
                .compressQuality(80)// 图片压缩后输出质量 0~ 100
                .synOrAsy(true)//同步true或异步false 压缩
                .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                .hideBottomControls(false)
                .isGif(true)
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100) // 小于100kb的图片不压缩
                .forResult(2001);


    }


    private void upDetails() {
        // All four text fields must be non-empty; the phone usually passes because initData
        // prefills it. Images and the verification code are not checked here, so upData decides
        // what to do with the image slots.
        if (!TextUtils.isEmpty(renzheng_name.getText())
                && !TextUtils.isEmpty(renzheng_title.getText())
                && !TextUtils.isEmpty(renzheng_phone.getText())
                && !TextUtils.isEmpty(renzheng_desc.getText())
        ) {

            upData();


        } else {
            ToastUtils.showShortToast(this, "请补全信息");
        }

    }


    /**
     * 提交数据
     */
    private void upData() {
        // The full branch runs only when every slot holds a pick from this session; the four files
        // go up in slot order and the reply's URLs are mapped back to front, back, certificate and
        // cover by position.
        if (selectList0.size() > 0 && selectList1.size() > 0 && selectList2.size() > 0 && selectList3.size() > 0) {
            File file0 = new File(selectList0.get(0).getCompressPath());
            File file1 = new File(selectList1.get(0).getCompressPath());
            File file2 = new File(selectList2.get(0).getCompressPath());
            File file3 = new File(selectList3.get(0).getCompressPath());
            // Clearing drops files left over from an earlier attempt, so the upload holds exactly
            // these four.
            files.clear();
            files.add(file0);
            files.add(file1);
            files.add(file2);
            files.add(file3);
            PictureLibUpFilesUtils.toUpdataImage(files, new ProgressDialogCallBack<String>(null, true, true) {
                @Override
                public void onSuccess(String s) {


                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Log.e("feedback---------", "feedbackimg===" + s);

                        String code_t = jsonObject.optString("code");
                        String msg_t = jsonObject.optString("msg");

                        // The server's success code is compared as the string "200"; any other
                        // code shows the server's msg.
                        if (code_t.equals("200")) {
                            JSONObject data_t = jsonObject.getJSONObject("data");
                            String urlStr = data_t.optString("url");//服务器返回的图片路径
                            // For a reply url of "a,b,c,d", the split gives four entries that
                            // become the front, back, certificate and cover images in that order.
                            String[] url = urlStr.split(",");
                            // The public base is read and discarded here, so in this branch the
                            // URLs reach getData exactly as the server returned them, unlike the
                            // partial branch, which strips that base.
                            data_t.optString("public");

                            // getData takes the images in the order front, back, certificate,
                            // cover.
                            getData(url[0], url[1], url[2], url[3]);


                        } else {
                            showToast(msg_t);

                        }


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });

        } else {
            //只上传更换过的图片
            // The slots not picked again keep the URLs of the earlier application, if any.
            files.clear();

            // Only slots flagged as changed are appended, in slot order, so the upload and the
            // reply's URL list are compact. For example, with only slots 1 and 3 changed, files
            // becomes [file1, file3].
            if (reImg0 == 1) {
                File file0 = new File(selectList0.get(0).getCompressPath());
                files.add(file0);
            }
            if (reImg1 == 1) {
                File file1 = new File(selectList1.get(0).getCompressPath());
                files.add(file1);
            }

            if (reImg2 == 1) {
                File file2 = new File(selectList2.get(0).getCompressPath());
                files.add(file2);
            }
            if (reImg3 == 1) {
                File file3 = new File(selectList3.get(0).getCompressPath());
                files.add(file3);
            }


            // Same upload call as above, with only the changed files.
            PictureLibUpFilesUtils.toUpdataImage(files, new ProgressDialogCallBack<String>(null, true, true) {
                @Override
                public void onSuccess(String s) {
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        Log.e("feedback---------", "feedbackimg===" + s);

                        String code_t = jsonObject.optString("code");
                        String msg_t = jsonObject.optString("msg");

                        if (code_t.equals("200")) {
                            JSONObject data_t = jsonObject.getJSONObject("data");
                            String urlStr = data_t.optString("url");//服务器返回的图片路径
                            String[] url = urlStr.split(",");
                            // Base prefix that is stripped from every stored URL before
                            // submission.
                            String public_t = data_t.optString("public");

                            // Walks the compact reply in the same slot order that the files were
                            // added; the if chain below must stay in step with the one above. With
                            // slots 1 and 3 changed and a reply "x,y", x goes to imgsUrl[1] and y
                            // to imgsUrl[3].
                            int indexOfUrl = 0;//返回图片的urls下标
                            if (reImg0 == 1) {
                                imgsUrl[0] = url[indexOfUrl];
                                indexOfUrl++;
                            }
                            if (reImg1 == 1) {
                                imgsUrl[1] = url[indexOfUrl];
                                indexOfUrl++;
                            }
                            if (reImg2 == 1) {
                                imgsUrl[2] = url[indexOfUrl];
                                indexOfUrl++;
                            }
                            if (reImg3 == 1) {
                                // Slot 3 is the last one, so the index is not advanced.
                                imgsUrl[3] = url[indexOfUrl];
                            }


                            // Kept URLs are sent back without the public base; a slot with no
                            // image at all stays empty, and the server's reply says what is missing.
                            for (int i = 0; i < imgsUrl.length; i++) {
                                if (imgsUrl[i] != null) {
                                    // replace removes every occurrence of the base; with a base
                                    // "P", the value "Pimg/a.jpg" becomes "img/a.jpg". This
                                    // applies both to fresh URLs and to those seeded by the status
                                    // "3" branch.
                                    imgsUrl[i] = imgsUrl[i].replace(public_t, "");
                                }
                            }

                            getData(imgsUrl[0], imgsUrl[1], imgsUrl[2], imgsUrl[3]);

                        } else {
                            showToast(msg_t);
                        }

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            });


        }

    }


    /**
     * Posts the application; img1 to img4 map to id_cardz_img, id_cards_img, qua_img and img_url,
     * and the text fields are read at call time, so edits made during the upload are included.
     */
    private void getData(String img1, String img2, String img3, String img4) {
        EasyHttp.post(Api.classTeacherAddTeacher)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("name", "" + renzheng_name.getText())
                .params("id_cardz_img", img1)
                .params("mobile", renzheng_phone.getText().toString())
                .params("id_cards_img", img2)
                .params("qua_img", img3)
                .params("img_url", img4)
                .params("title", "" + renzheng_title.getText())
                .params("list_desc", "" + renzheng_desc.getText())
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            Log.e("getOrderList", o);
                            JSONObject jsonObject = new JSONObject(o);
                            // "data" is read before the code is checked. A reply without a data
                            // object therefore ends in the catch, with no message shown; any other
                            // code than "200" shows the server's msg.
                            JSONObject dataTemp = jsonObject.getJSONObject("data");
                            // A success with data.type 0 means the application is complete; any
                            // other type value leads to the payment choice.
                            if (jsonObject.optString("code").equals("200")) {
                                if (dataTemp.getInt("type") == 0) {
                                    // finish only schedules the activity's closing, so the toast
                                    // can still use this activity as its context.
                                    finish();
                                    ToastUtils.showShortToast(InstructorCertificationActivity.this, "提交成功");
                                } else {
                                    //弹出选择支付方式的窗口
                                    new XPopup.Builder(InstructorCertificationActivity.this)
                                            .asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                                                    new OnSelectListener() {
                                                        @Override
                                                        public void onSelect(int position, String text) {
                                                            // Position 0 is the first list item, so it maps to
                                                            // payWay 1; the other item maps to 2.
                                                            if (position == 0) {
                                                                payWay = 1;
                                                            } else {
                                                                payWay = 2;
                                                            }
                                                            // The payment request is sent right after the
                                                            // choice, using the payWay just set.
                                                            getTeacherPay();

                                                        }
                                                    })
                                            .show();

                                }
                            } else {
                                showToast(jsonObject.optString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 支付接口
     */
    private void getTeacherPay() {
        // Requests payment parameters for the user and the chosen pay_type; the reply's data goes
        // to the pay helper along with the flag "instructor", which getPayResult later matches.
        EasyHttp.post(Api.classTeacherPay)
                .params("user_id", "" + MyApplication.userBean.getId())
                .params("pay_type", "" + payWay)
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            Log.e("response", o);
                            JSONObject jsonObject = new JSONObject(o);
                            // optString returns the JSON text even when data is an object, so the
                            // pay helper receives the raw string either way.
                            String string = jsonObject.optString("data");
                            String code_t = jsonObject.optString("code");
                            String msg_t = jsonObject.optString("msg");

                            if (code_t.equals("200")) {
                                // The same payWay that was sent as pay_type picks the handler, so
                                // the request and the helper always agree.
                                if (payWay == 1) {
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi, string, "instructor");
                                } else {
                                    PayForAliAndWx.getInstance().payWithAli(InstructorCertificationActivity.this, string, "instructor");
                                }
                            } else {
                                showToast(msg_t);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    /**
     * 发送验证码
     */
    private void getCodeMethod() {
        // Sends a verification code only when the phone field is non-empty; otherwise it shows a
        // toast.
        if (!TextUtils.isEmpty(renzheng_phone.getText())) {
            EasyHttp.post(Api.sendCode)
                    .params("mobile", "" + renzheng_phone.getText())
                    .sign(false).timeStamp(false)
                    .execute(new ProgressDialogCallBack<String>(null, true, true) {
                        @Override
                        public void onError(ApiException e) {
                            super.onError(e);
                        }

                        @Override
                        public void onSuccess(String o) {
                            try {
                                Log.e("response", o);
                                JSONObject jsonObject = new JSONObject(o);
                                String string = jsonObject.optString("data");
                                String code_t = jsonObject.optString("code");
                                String msg_t = jsonObject.optString("msg");

                                if (code_t.equals("200")) {
                                    // Parsing data as an object means a success reply whose data
                                    // is not a JSON object ends in the catch, before the button is
                                    // locked and the countdown starts.
                                    JSONObject dataTemp = new JSONObject(string);

                                    // The button stays locked until the countdown's onFinish
                                    // unlocks it, which prevents repeat sends during the wait.
                                    renzheng_sendCode.setClickable(false);
                                    countDown(60);
                                } else {
                                    showToast(msg_t);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                    });
        } else {
            ToastUtils.showShortToast(this, "手机号不能为空！");
        }
    }


    /**
     * time is in seconds; zero or a negative value starts no timer and leaves the button as it is.
     */
    private void countDown(int time) {
        if (time > 0) {
            // Converts to milliseconds with one tick per second; 60 gives a 60000 ms timer.
            timer = new CountDownTimer(time * 1000, 1000) {
                @Override
                public void onTick(long l) {
                    // l / 1000 is integer division on a long, so the value is already whole before
                    // Math.round; l = 59980 shows "59s".
                    renzheng_sendCode.setText(Math.round(l / 1000) + "s");
                }

                @Override
                public void onFinish() {
                    // Restores the button's label and makes it clickable again for another send.
                    renzheng_sendCode.setText("发送验证码");
                    renzheng_sendCode.setClickable(true);
                }
            };
            timer.start();
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns no OK result, so the slot's list, preview and flag stay as they
        // were.
        if (resultCode == RESULT_OK) {//选择相册成功
            if (requestCode == 2001) {
                //获取数据
                if (type == 0) {
                    // maxSelectNum(1) means the returned list holds one image, read as item 0;
                    // assigning a new list replaces the slot's previous pick.
                    selectList0 = PictureSelector.obtainMultipleResult(data);
                    // Glide is given the application context, so the load is not tied to this
                    // activity's lifecycle.
                    Glide.with(getApplicationContext())
                            .load(selectList0.get(0).getCompressPath())
                            .into(cardView0);
                    imglayout0.setVisibility(View.GONE);
                    // Marks the slot as changed so the partial upload branch includes it.
                    reImg0 = 1;
                } else if (type == 1) {
                    selectList1 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(getApplicationContext())
                            .load(selectList1.get(0).getCompressPath())
                            .into(cardView1);
                    imglayout1.setVisibility(View.GONE);
                    reImg1 = 1;
                } else if (type == 2) {
                    selectList2 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(getApplicationContext())
                            .load(selectList2.get(0).getCompressPath())
                            .into(cardView2);
                    imglayout2.setVisibility(View.GONE);
                    reImg2 = 1;
                } else if (type == 3) {
                    selectList3 = PictureSelector.obtainMultipleResult(data);
                    Glide.with(getApplicationContext())
                            .load(selectList3.get(0).getCompressPath())
                            .into(cardView3);
                    imglayout3.setVisibility(View.GONE);
                    reImg3 = 1;
                }
            }
        }

    }


    /**
     * 审核详情接口
     */
    private void getTeacherShengqingData() {
        // Fetches the user's stored application and sets the form's content and editability from
        // its status.
        EasyHttp.post(Api.classTeacherInfo)
                .params("user_id", "" + MyApplication.userBean.getId())
                .sign(false).timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String o) {
                        try {
                            Log.e("response", o);
                            JSONObject jsonObject = new JSONObject(o);
                            String string = jsonObject.optString("data");
                            String code_t = jsonObject.optString("code");
                            String msg_t = jsonObject.optString("msg");

                            if (code_t.equals("200")) {

                                // A null bean leaves the form as initData set it.
                                teacherInfoShenqingBean = new GsonUtils<TeacherInfoShenqingBean>().
                                        getBeanEasyData(string, TeacherInfoShenqingBean.class);

                                if (teacherInfoShenqingBean != null) {
                                    /**
                                     * 0 未认证(修改内容后可提交)
                                     * 1 认证中（待审核）
                                     * 2 已认证(且审核通过,按钮不显示)
                                     * 3 认证失败（修改内容后可提交）
                                     */
                                    Status = teacherInfoShenqingBean.getStatus();
                                    // The switch compares strings, so a status value outside "0"
                                    // to "3" matches no case and leaves the form unchanged.
                                    switch (Status) {
                                        case "1"://审核认证中
                                            status_text.setText("审核认证中");

                                            renzheng_name.setText(teacherInfoShenqingBean.getName());
                                            renzheng_title.setText(teacherInfoShenqingBean.getTitle());
                                            renzheng_phone.setText(teacherInfoShenqingBean.getMobile());
                                            renzheng_desc.setText(teacherInfoShenqingBean.getList_desc());

                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getId_cardz_img())
                                                    .into(cardView0);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getId_cards_img())
                                                    .into(cardView1);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getQua_img())
                                                    .into(cardView2);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getImg_url())
                                                    .into(cardView3);

                                            // The stored images now fill the cards, so the
                                            // placeholders are hidden.
                                            imglayout0.setVisibility(View.GONE);
                                            imglayout1.setVisibility(View.GONE);
                                            imglayout2.setVisibility(View.GONE);
                                            imglayout3.setVisibility(View.GONE);

                                            // Cards are made non-clickable so the picker cannot
                                            // open while the application is under review.
                                            cardlayout0.setClickable(false);
                                            cardlayout1.setClickable(false);
                                            cardlayout2.setClickable(false);
                                            cardlayout3.setClickable(false);

                                            // While under review, every input is disabled and the
                                            // submit button is hidden, so nothing can be resent.
                                            renzheng_name.setEnabled(false);
                                            renzheng_phone.setEnabled(false);
                                            renzheng_title.setEnabled(false);
                                            renzheng_code.setEnabled(false);
                                            renzheng_desc.setEnabled(false);
                                            code_layout.setVisibility(View.GONE);
                                            renzheng_submit.setVisibility(View.GONE);

                                            break;
                                        case "2"://审核通过
                                            status_text.setText("审核通过");
                                            // In the approved state the placeholder layouts are
                                            // made non-clickable instead of hidden, the text
                                            // inputs other than the phone are disabled, and the
                                            // submit button is hidden.
                                            code_layout.setVisibility(View.GONE);
                                            renzheng_name.setText(teacherInfoShenqingBean.getName());
                                            renzheng_title.setText(teacherInfoShenqingBean.getTitle());
                                            renzheng_phone.setText(teacherInfoShenqingBean.getMobile());
                                            renzheng_desc.setText(teacherInfoShenqingBean.getList_desc());

                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getId_cardz_img())
                                                    .into(cardView0);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getId_cards_img())
                                                    .into(cardView1);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getQua_img())
                                                    .into(cardView2);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getImg_url())
                                                    .into(cardView3);

                                            imglayout0.setClickable(false);
                                            imglayout1.setClickable(false);
                                            imglayout2.setClickable(false);
                                            imglayout3.setClickable(false);
                                            renzheng_name.setEnabled(false);
                                            renzheng_title.setEnabled(false);
                                            renzheng_code.setEnabled(false);
                                            renzheng_desc.setEnabled(false);
                                            renzheng_submit.setVisibility(View.GONE);
                                            break;
                                        case "3"://审核未通过
                                            // After a rejection the stored values are shown again
                                            // and the fields stay editable, with submit still
                                            // visible, so the user can change and resend.
                                            status_text.setText("审核未通过");
                                            renzheng_name.setText(teacherInfoShenqingBean.getName());
                                            renzheng_title.setText(teacherInfoShenqingBean.getTitle());
                                            renzheng_phone.setText(teacherInfoShenqingBean.getMobile());
                                            renzheng_desc.setText(teacherInfoShenqingBean.getList_desc());
                                            code_layout.setVisibility(View.GONE);


                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getId_cardz_img())
                                                    .into(cardView0);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getId_cards_img())
                                                    .into(cardView1);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getQua_img())
                                                    .into(cardView2);
                                            Glide.with(getApplicationContext()).load(teacherInfoShenqingBean.getImg_url())
                                                    .into(cardView3);

                                            // Seeds the slots with the stored URLs so that a
                                            // resubmission which replaces only some images still
                                            // sends the others; upData strips the public base from
                                            // these values before posting.
                                            imgsUrl[0] = teacherInfoShenqingBean.getId_cardz_img();
                                            imgsUrl[1] = teacherInfoShenqingBean.getId_cards_img();
                                            imgsUrl[2] = teacherInfoShenqingBean.getQua_img();
                                            imgsUrl[3] = teacherInfoShenqingBean.getImg_url();


                                            break;
                                        case "0"://未认证
                                            // With no application yet, the status row is hidden
                                            // and the form stays blank for a first submission.
                                            statusTag.setVisibility(View.GONE);
                                            code_layout.setVisibility(View.GONE);
                                            break;
                                    }
                                }


                            } else {
                                showToast(msg_t);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
    }


    private void getMore() {
    }

    //支付结果的回调
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void getPayResult(PayMode mode) {
        // ThreadMode.ASYNC delivers the event on a background thread; only events flagged
        // "instructor", the flag getTeacherPay passes, close this screen, and other payment events
        // are ignored.
        if (mode.getFlag().equals("instructor")) {
            finish();
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops further ticks from writing to the button after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        // Pairs with the register in onCreate, so this destroyed activity stops receiving payment
        // events.
        EventBus.getDefault().unregister(this);
    }
}
