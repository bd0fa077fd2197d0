/*
 * Screen that collects a merchant application and submits it: shop name, main products, contact
 * name, phone, a region chosen in a city picker, a detailed address, a description and two images.
 * On start, getIsVerify loads any earlier application, fills the form from it and locks it.
 * Otherwise upData checks the fields, uploads the images and passes the returned URLs to getData,
 * which posts the application. When the server reports that payment is due, popSelectPayway and
 * letShopInsturOrder start a payment. The screen closes when a PayMode event flagged "business"
 * arrives over EventBus.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.style.cityjd.JDCityConfig;
import com.lljjcoder.style.cityjd.JDCityPicker;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.luck.picture.lib.PicturePreviewActivity;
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
import com.telnoza.qinyitong.model.personal.MineShopMallBean;
import com.telnoza.qinyitong.model.personal.address.AddressDataBean;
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

public class BecomeBusinessTwo extends BasesActivity {
    @BindView(R.id.mTitle_become_business_two)
    TextView mTitle;
    @BindView(R.id.become_business_two_upimg_img)
    ImageView become_business_two_upimg_img;
    @BindView(R.id.become_business_two_upimg_jia)
    ImageView become_business_two_upimg_jia;
    @BindView(R.id.become_business_two_upimg2_img)
    ImageView become_business_two_upimg2_img;
    @BindView(R.id.become_business_two_upimg2_jia)
    ImageView become_business_two_upimg2_jia;
    @BindView(R.id.become_business_two_dianpu_name)
    EditText become_business_two_dianpu_name;
    @BindView(R.id.become_business_two_dianpu_zhuying)
    EditText become_business_two_dianpu_zhuying;
    @BindView(R.id.become_business_two_dianpu_username)
    EditText become_business_two_dianpu_username;
    @BindView(R.id.become_business_two_dianpu_phone)
    EditText become_business_two_dianpu_phone;
    @BindView(R.id.become_business_two_dianpu_address1)
    TextView become_business_two_dianpu_address1;
    @BindView(R.id.become_business_two_dianpu_address2)
    EditText become_business_two_dianpu_address2;
    @BindView(R.id.become_business_two_dianpu_des)
    EditText become_business_two_dianpu_des;
    @BindView(R.id.become_business_submit_two)
    Button become_business_submit_two;
    @BindView(R.id.become_business_two_upimg_layout)
    LinearLayout become_business_two_upimg_layout;
    @BindView(R.id.become_business_two_upimg2_layout)
    LinearLayout become_business_two_upimg2_layout;
    @BindView(R.id.renzheng_tishi)
    LinearLayout renzheng_tishi;
    @BindView(R.id.state_up)
    TextView state_up;



    /**
     * Picker result for the first image slot (type 0). Only element 0 is read, and its compressed
     * path is what gets shown and uploaded.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Picker result for the second image slot (type 1), used the same way as selectList.
     */
    private List<LocalMedia> selectList2 = new ArrayList<>();

    /**
     * Reused upload list, cleared before each submit. Its order (first slot, then second) fixes
     * the order of the comma-joined URLs the upload reply returns.
     */
    private List<File> files = new ArrayList<>();

    /**
     * Records which slot opened the picker, so that onActivityResult fills the matching list and
     * image view. It is set just before takePhoto.
     */
    private int type=0;//0第一张图片   1second
    /**
     * Full image URLs sent by getData. They are built as the reply's "public" prefix plus a
     * returned path, or loaded from an existing application in getIsVerify.
     */
    private String imgUrl1;
    private String imgUrl2;
    /**
     * The region ids start as a single space. The picker callback or getIsVerify replaces them,
     * and a level the picker passes as null keeps its previous id.
     */
    private String pro_id = " ";
    private String city_id = " ";
    private String area_id = " ";

    private String adressId="";      //地址id
    /**
     * Only filled from an existing application for display; getData reads the detail edit text
     * instead.
     */
    private String address_detail = "";
    /**
     * upData checks this field, not the text view, so a region must have come from the picker or
     * from getIsVerify before submitting.
     */
    private String address="";   //地址名称，包含省市区合并

    private AddressDataBean.AddressListBean addressListBean;
    /**
     * Non-null only after getIsVerify receives code "200". It decides which upload branch upData
     * takes and whether re-picked images get flagged.
     */
    private MineShopMallBean mineShopMallBean;

    private IWXAPI iwxapi;
    /**
     * Set to true when a new image is picked for its slot while an existing application has status
     * "2" or "3". Once set it stays true, and upData then uploads only the flagged images.
     */
    private boolean isImg1ReUp;
    private boolean isImg2ReUp;
    //城市选择器
    JDCityPicker cityPicker;

    //配置
    private JDCityConfig jdCityConfig = new JDCityConfig.Builder().build();

    /**
     * Relies on cityPicker having been created and configured in initViews.
     */
    private void showJD(){
        cityPicker.showCityPicker();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, which keeps
        // the focused lower fields in view.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Registers for PayMode events handled by getPayResult. onDestroy removes this
        // registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_become_business_two;
    }

    @Override
    protected void initData() {
        mTitle.setText("填写资质");
        // Runs asynchronously; its callback fills and locks the form if an application already
        // exists.
        getIsVerify();   //查询是否已经申请现在正在审核
        // The WeChat API object is created and registered with the app id here because
        // letShopInsturOrder later hands it to the WeChat payment call.
        iwxapi = WXAPIFactory.createWXAPI(this,Api.WX_APPID);
        iwxapi.registerApp(Api.WX_APPID);
    }

    @Override
    protected void initViews() {
        //省市区选择器
        //创建城市选择器
        cityPicker = new JDCityPicker();
        //初始化
        cityPicker.init(this);
        // Applies a default-built JDCityConfig before the listener is attached.
        cityPicker.setConfig(jdCityConfig);
        //监听选择点
        cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
            @Override
            public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                //省份
                if (province != null){
                    // Each id is replaced only when its level is non-null, so a null level keeps
                    // whatever id was stored before.
                    pro_id = province.getId();
                }
                //城市
                if (city != null){
                    city_id = city.getId();
                }
                //地区
                if (district != null){
                    area_id = district.getId();
                }


                // Missing levels contribute nothing to the name. For example, province "A", city
                // null and district "C" give "AC", which is shown in the address field and checked
                // by upData.
                address = (province != null ? province.getName() : "") + (city != null ? city.getName() : "")
                        + (district != null ? district.getName() : "");
                become_business_two_dianpu_address1.setText(address);

            }

            @Override
            public void onCancel() {

            }
        });
    }


    @OnClick({R.id.back_business_submit_two,R.id.become_business_two_dianpu_address1,
            R.id.become_business_two_upimg_layout,R.id.become_business_two_upimg2_layout,R.id.become_business_submit_two})
    public void onViewClicked(View view) {
        // Routes clicks. For the two image layouts, type is set before takePhoto so the picker
        // result lands in the right slot.
        switch (view.getId()) {
            case R.id.back_business_submit_two:
                finish();
                break;
            case R.id.become_business_two_dianpu_address1:
                showJD();
                break;
            case R.id.become_business_two_upimg_layout:
                type = 0;
                takePhoto();
                break;
            case R.id.become_business_two_upimg2_layout:
                type = 1;
                takePhoto();
                break;
            case R.id.become_business_submit_two:
                upData();
                break;
        }

    }

    /**
     * Submit requires all six edit texts and the address string to be non-empty; otherwise it
     * shows a short toast. With an existing application it uploads only the re-picked images. For
     * a new one it needs both images. In both cases getData runs only after the upload reply has
     * code "200".
     */
    private void upData() {
        if (!TextUtils.isEmpty(become_business_two_dianpu_name.getText()) && !TextUtils.isEmpty(become_business_two_dianpu_zhuying.getText())
                && !TextUtils.isEmpty(become_business_two_dianpu_username.getText()) && !TextUtils.isEmpty(become_business_two_dianpu_phone.getText())
                && !TextUtils.isEmpty(address) && !TextUtils.isEmpty(become_business_two_dianpu_address2.getText())
                && !TextUtils.isEmpty(become_business_two_dianpu_des.getText())) {
            if (mineShopMallBean!=null){
                // Cleared so that images from an earlier submit are not uploaded again.
                files.clear();
                // Only images flagged as re-picked are added, first slot before second, which
                // fixes their position in the reply's URL list.
                if (isImg1ReUp){
                    File file = new File(selectList.get(0).getCompressPath());
                    files.add(file);
                }
                if (isImg2ReUp){
                    File file = new File(selectList2.get(0).getCompressPath());
                    files.add(file);
                }

                //修改
                PictureLibUpFilesUtils.toUpdataImage(files, new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            Log.e("feedback---------","feedbackimg==="+s);
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")){
                                JSONObject data = jsonObject.getJSONObject("data");
                                // The reply's "url" is split on commas in the same order as files,
                                // and each part is prefixed with "public".
                                String[] urls = data.optString("url").split(",");
                                String publicUrl = data.optString("public");
                                // With both flags set, the first two parts map to slots 1 and 2.
                                // With one flag set, files held a single image, so its URL is
                                // urls[0]. For example, re-picking only image 2 gives imgUrl2 =
                                // public + urls[0], and imgUrl1 keeps the URL loaded from the
                                // earlier application.
                                if (isImg1ReUp & isImg2ReUp){
                                    imgUrl1 = publicUrl + urls[0];
                                    imgUrl2 = publicUrl + urls[1];
                                }else {
                                    if (isImg1ReUp){
                                        imgUrl1 = publicUrl + urls[0];
                                    }

                                    if (isImg2ReUp){
                                        imgUrl2 = publicUrl + urls[0];
                                    }

                                }
                                // Posts the application only after a code "200" upload reply. On
                                // any other code, msg is read but nothing is shown and nothing
                                // further happens.
                                getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });

            }else {
                // A new application must have an image in both slots before anything is uploaded.
                if (selectList.size()>0 && selectList2.size()>0){
                    File file = new File(selectList.get(0).getCompressPath());
                    File file2 = new File(selectList2.get(0).getCompressPath());
                    files.clear();
                    files.add(file);
                    files.add(file2);
                    PictureLibUpFilesUtils.toUpdataImage(files, new ProgressDialogCallBack<String>(null, true, true) {
                        @Override
                        public void onSuccess(String s) {
                            try {
                                JSONObject jsonObject = new JSONObject(s);
                                Log.e("feedback---------","feedbackimg==="+s);
                                String code = jsonObject.optString("code");
                                String msg = jsonObject.optString("msg");
                                if (code.equals("200")){
                                    JSONObject data = jsonObject.getJSONObject("data");
                                    String[] urls = data.optString("url").split(",");
                                    String publicUrl = data.optString("public");

                                    // Both URLs come from one reply. For example, url
                                    // "a.jpg,b.jpg" with public "P/" gives imgUrl1 "P/a.jpg" and
                                    // imgUrl2 "P/b.jpg".
                                    imgUrl1 = publicUrl + urls[0];
                                    imgUrl2 = publicUrl + urls[1];


                                    getData();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    });
                }else ToastUtils.showShortToast(this,"缺少图片");
            }

        }else ToastUtils.showShortToast(this,"请补全信息");
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    private void getData() {
        // Each edit text value is turned into a string by prepending "". The region ids and
        // address are sent as stored. Signing and timestamps are turned off for this request.
        EasyHttp.post(Api.personalBecomeBussiness)
                .params("user_id",""+ MyApplication.userBean.getId())
                .params("bus_name",""+become_business_two_dianpu_name.getText())
                .params("product",""+become_business_two_dianpu_zhuying.getText())
                .params("name",""+become_business_two_dianpu_username.getText())
                .params("mobile",""+become_business_two_dianpu_phone.getText())
                .params("bus_desc",""+become_business_two_dianpu_des.getText())
                .params("img_url",""+imgUrl1)
                .params("card_url",""+imgUrl2)
                .params("address",address)
                .params("address_detail",""+become_business_two_dianpu_address2.getText())
                .params("province_id",pro_id)
                .params("city_id",city_id)
                .params("area_id",area_id)
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null,true,true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getOrderList",s);

                            JSONObject jsonObject = new JSONObject(s);
                            // data is read with getJSONObject before the code check, so a reply
                            // without a data object ends in the JSONException catch and shows
                            // nothing.
                            JSONObject dataJsonObject = jsonObject.getJSONObject("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")){
                                // A data type of 1 means the application needs payment, so the
                                // returned id goes to the payment chooser. Any other type finishes
                                // the screen and shows a toast.
                                if (dataJsonObject.getInt("type") == 1){
                                    popSelectPayway(dataJsonObject.getString("id")); //需要支付
                                }else {
                                    BecomeBusinessTwo.this.finish();
                                    ToastUtils.showShortToast(BecomeBusinessTwo.this,"提交成功");
                                }
                            }else showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * The list order matters: position 0 is the WeChat entry and position 1 is the other method,
     * and letShopInsturOrder branches on that position.
     */
    private void popSelectPayway(String id) {
        new XPopup.Builder(this).asCenterList("请选择支付方式", new String[]{"微信支付", "支付宝支付"},
                new OnSelectListener() {
                    @Override
                    public void onSelect(int position, String text) {
                        letShopInsturOrder(position,id);
                    }
                })
                .show();
    }
    /**
     * Requests a payment order for the application id. pay_type is position + 1, so the first
     * entry sends 1 and the second sends 2.
     */
    private void letShopInsturOrder(int position,String s) {   //发起支付
        EasyHttp.post(Api.personalPersonBussinessPay)
                .params("id",s)
                .params("pay_type",""+(position+1))
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null,true,true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getInfo",s);

                            JSONObject jsonObject = new JSONObject(s);
                            // data is taken as a raw string and passed unchanged to the payment
                            // utility.
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");
                            String msg = jsonObject.optString("msg");
                            if (code.equals("200")){
                                // Position 0 goes through WeChat with the registered iwxapi. Any
                                // other position uses the payWithAli path. Both pass the flag
                                // "business", which getPayResult filters on.
                                if (position == 0){
                                    PayForAliAndWx.getInstance().payWithWechat(iwxapi,data,"business");

                                }else {
                                    PayForAliAndWx.getInstance().payWithAli(BecomeBusinessTwo.this,data,"business");
                                }
                            }else showToast(msg);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }



    /**
     * Asks the server whether this user already applied. Code "200" carries the existing
     * application, and code "100" means there is none.
     */
    private void getIsVerify() {
        EasyHttp.post(Api.personalIsVerify)
                .params("user_id",""+ MyApplication.userBean.getId())
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null,true,true) {

                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);

                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("getOrderList",s);

                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.optString("data");
                            String code = jsonObject.optString("code");

                            if (code.equals("200")){
                                // Status "1" disables the inputs and hides submit right away.
                                // Statuses "2" and "3" only set their own labels. Any other status
                                // hides the hint row.
                                mineShopMallBean = new GsonUtils<MineShopMallBean>().getBeanEasyData(data, MineShopMallBean.class);
                                if (mineShopMallBean.getStatus().equals("1")){
                                    state_up.setText("认证中");
                                    become_business_two_dianpu_name.setEnabled(false);
                                    become_business_two_dianpu_zhuying.setEnabled(false);
                                    become_business_two_dianpu_username.setEnabled(false);
                                    become_business_two_dianpu_phone.setEnabled(false);
                                    become_business_two_dianpu_address1.setClickable(false);
                                    become_business_two_dianpu_address2.setEnabled(false);
                                    become_business_two_dianpu_des.setEnabled(false);
                                    become_business_two_upimg2_layout.setClickable(false);
                                    become_business_two_upimg_layout.setClickable(false);
                                    become_business_submit_two.setVisibility(View.GONE);


                                }else if (mineShopMallBean.getStatus().equals("2")){
                                    state_up.setText("认证通过");
                                }else if (mineShopMallBean.getStatus().equals("3")){
                                    state_up.setText("认证不通过");
                                }else {
                                    renzheng_tishi.setVisibility(View.GONE);
                                }


                                // For every status returned with code "200", the form is then
                                // filled from the stored application.
                                become_business_two_dianpu_name.setText(mineShopMallBean.getBus_name());
                                become_business_two_dianpu_zhuying.setText(mineShopMallBean.getProduct());
                                become_business_two_dianpu_username.setText(mineShopMallBean.getName());
                                become_business_two_dianpu_phone.setText(mineShopMallBean.getMobile());
                                address = mineShopMallBean.getAddress();
                                become_business_two_dianpu_address1.setText(address);
                                pro_id = mineShopMallBean.getProvince_id();
                                city_id = mineShopMallBean.getCity_id();
                                area_id = mineShopMallBean.getArea_id();
                                address_detail = mineShopMallBean.getAddress_detail();
                                become_business_two_dianpu_address2.setText(address_detail);
                                become_business_two_dianpu_des.setText(mineShopMallBean.getBus_desc());
                                // imgUrl1 is taken from card_url and imgUrl2 from img_url, and
                                // they are shown in the first and second slots respectively.
                                imgUrl1 = mineShopMallBean.getCard_url();
                                imgUrl2 = mineShopMallBean.getImg_url();
                                Glide.with(getApplicationContext())
                                        .load(imgUrl1)
                                        .into(become_business_two_upimg_img);
                                Glide.with(getApplicationContext())
                                        .load(imgUrl2)
                                        .into(become_business_two_upimg2_img);
                                // After filling, the plus icons and submit button are hidden and
                                // every input and image layout is disabled, whatever the status.
                                become_business_two_upimg_jia.setVisibility(View.GONE);
                                become_business_two_upimg2_jia.setVisibility(View.GONE);
                                become_business_submit_two.setVisibility(View.GONE);
                                become_business_two_upimg_layout.setClickable(false);
                                become_business_two_upimg2_layout.setClickable(false);
                                become_business_two_dianpu_address1.setClickable(false);
                                become_business_two_dianpu_name.setEnabled(false);
                                become_business_two_dianpu_zhuying.setEnabled(false);
                                become_business_two_dianpu_username.setEnabled(false);
                                become_business_two_dianpu_phone.setEnabled(false);
                                become_business_two_dianpu_address1.setEnabled(false);
                                become_business_two_dianpu_address2.setEnabled(false);
                                become_business_two_dianpu_des.setEnabled(false);

                            }else if (code.equals("100")){   //没有申请过
                                // No prior application exists, so the hint row is hidden and the
                                // form stays editable.
                                renzheng_tishi.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * ASYNC mode delivers the event on a background thread. Only events whose flag is "business",
     * the flag both payment calls use, close the screen; others are ignored.
     */
    @Subscribe(threadMode = ThreadMode.ASYNC)
    public void getPayResult(PayMode event){
        if (event.getFlag().equals("business")){
            BecomeBusinessTwo.this.finish();
        }
    }

    /**
     * Image picker for one slot. AutoSize adaptation is first turned off for the picker and
     * preview activities. The gallery then opens for exactly one image (minimum and maximum are
     * both 1), with a camera option and compression at quality 80, so getCompressPath is available
     * afterwards. Request code 2001 is matched in onActivityResult.
     */
    private void takePhoto(){
        //这样把这两个Activity加到外部管理类中,调用外部类cancelAdapt方法取消适配
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
        AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PicturePreviewActivity.class);
        PictureSelector.create(mContext)
                .openGallery(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
                .maxSelectNum(1)
                .minSelectNum(1)
                .imageSpanCount(4)
                .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//屏幕竖屏
                .isOriginalImageControl(false)
                .selectionMode(PictureConfig.MULTIPLE)
                .isSingleDirectReturn(false)
                .previewImage(true)
                .previewVideo(false)
                .enablePreviewAudio(false)
                .isCamera(true)
                .isZoomAnim(true)
                .enableCrop(false)
                .compress(true)
                .compressQuality(80) //图片压缩后输出质量 0~ 100
                .synOrAsy(true) //开启同步或异步压缩
                .withAspectRatio(1, 1)
                .hideBottomControls(false)
                .isGif(true)// gif是否可选
                .freeStyleCropEnabled(false)
                .circleDimmedLayer(false)
                .showCropFrame(false)
                .showCropGrid(false)
                .openClickSound(false)
                .cutOutQuality(90)
                .minimumCompressSize(100)
                .forResult(2001);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK with request code 2001 is handled. A cancelled picker leaves the earlier
        // selection and preview in place.
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case 2001:
                        if (type == 0){
                            // Replaces the slot's list with the new result, shows its compressed
                            // image and hides the plus icon.
                            selectList = PictureSelector.obtainMultipleResult(data);
                            Glide.with(getApplicationContext())
                                    .load(selectList.get(0).getCompressPath())
                                    .into(become_business_two_upimg_img);
                            become_business_two_upimg_jia.setVisibility(View.GONE);

                            // The re-upload flag is set only when an existing application has
                            // status "2" or "3". For a new application, upData uploads both slots
                            // anyway.
                            if (mineShopMallBean!=null && (mineShopMallBean.getStatus().equals("2") || mineShopMallBean.getStatus().equals("3"))){
                                isImg1ReUp = true;
                            }
                        }else if (type == 1){
                            selectList2 = PictureSelector.obtainMultipleResult(data);
                            Glide.with(getApplicationContext())
                                    .load(selectList2.get(0).getCompressPath())
                                    .into(become_business_two_upimg2_img);
                            become_business_two_upimg2_jia.setVisibility(View.GONE);

                            // Same rule as for the first slot, applied to the second image.
                            if (mineShopMallBean!=null && (mineShopMallBean.getStatus().equals("2") || mineShopMallBean.getStatus().equals("3"))){
                                isImg2ReUp = true;
                            }
                        }

                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
