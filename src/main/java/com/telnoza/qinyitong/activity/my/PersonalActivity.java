/*
 * Lets the logged-in user edit profile avatar, nickname and gender. `initData` prefills the form
 * from `MyApplication.userBean`, and the radio listener keeps the gender code in `sex`. Tapping
 * the avatar opens a one-image picker; its result (request 2001) is uploaded, and the returned URL
 * is kept in `imgUrl` while the local picture is shown round-cropped. Tapping the toolbar's right
 * title posts the user id, `imgUrl`, the typed nickname, `sex` and an empty background to the edit
 * endpoint. On code "200" the screen closes; the server message is toasted for any parsed
 * response.
 */
package com.telnoza.qinyitong.activity.my;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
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
import com.telnoza.qinyitong.utils.StringUtils;
import com.telnoza.qinyitong.utils.picture_lib.GlideEngine;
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

public class PersonalActivity extends BasesActivity {

  @BindView(R.id.righttitle)
  AppCompatTextView righttitle;
  @BindView(R.id.image_head_portrait)
  ImageView imageHeadPortrait;
  @BindView(R.id.edit_name)
  EditText editName;
  @BindView(R.id.sex_layout)
  RadioGroup sex_layout;
  @BindView(R.id.radio_btn1)
  RadioButton radio_btn1;
  @BindView(R.id.radio_btn2)
  RadioButton radio_btn2;
  /**
   * Gender code sent on save: "0" for `radio_btn1`, "1" for `radio_btn2`. Starts as "0" and is
   * replaced by the user's stored gender in `initData`.
   */
  private String sex = "0";
  /**
   * Picker result. The upload callback reads element 0 again for the preview, so this must be set
   * before `updeteImg` runs.
   */
  private List<LocalMedia> selectList = new ArrayList<>();
  /**
   * Avatar URL sent on save: either the user's current avatar or the URL returned by the latest
   * successful upload. Empty if neither exists.
   */
  private String imgUrl = "";

  @Override
  protected int setLayoutId() {
    return R.layout.activity_personal;
  }

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  protected void initData() {
    initToolBar("修改个人资料", true, "保存", true);
    if (MyApplication.userBean != null) {
      String avatar = MyApplication.userBean.getAvatar();
      if (!StringUtils.isEmpty(avatar)) {
        Glide.with(mContext.getApplicationContext()).load(MyApplication.userBean.getAvatar()).
                apply(RequestOptions.bitmapTransform(new CircleCrop())).into(imageHeadPortrait);
        // Keeping the current avatar means a save without picking a new picture resends it instead
        // of sending an empty avatar.
        imgUrl = "" + MyApplication.userBean.getAvatar();
      }
      editName.setText(MyApplication.userBean.getNickname());
      sex = MyApplication.userBean.getGender();
      // Any stored gender other than "0" selects the second button. `clearCheck` first leaves at
      // most the chosen button checked.
      if (sex.equals("0")) {
        sex_layout.clearCheck();
        radio_btn1.setChecked(true);
      } else {
        sex_layout.clearCheck();
        radio_btn2.setChecked(true);
      }
    }

  }

  @Override
  protected void initViews() {
    // Maps the checked button to the gender code. Other ids, such as the -1 reported when the
    // group is cleared, leave `sex` unchanged.
    sex_layout.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_btn1) {
          sex = "0";
        } else if (checkedId == R.id.radio_btn2) {
          sex = "1";
        }
      }
    });
  }

  @OnClick({R.id.image_head_portrait, R.id.righttitle})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.image_head_portrait:
        takePhoto();
        break;
      case R.id.righttitle:
        // Saves with whatever URL `imgUrl` holds at this moment. A new picture is included only
        // after its upload callback has stored the returned URL.
        toSave(imgUrl, editName.getText().toString());
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled picks report a result other than `RESULT_OK` and are ignored.
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        // 2001 is the request code passed to `forResult` in `takePhoto`.
        case 2001:
          // 图片选择结果回调
          selectList = PictureSelector.obtainMultipleResult(data);
          // The picker allows exactly one image and has compression enabled, so the first entry's
          // compressed file is the one uploaded.
          File file = new File(selectList.get(0).getCompressPath());
          updeteImg(file);
          break;
      }
    }
  }

  private void toSave(String avatar, String nickname) {
    // Null values become empty strings so every parameter is still sent.
    if (avatar == null) {
      avatar = "";
    }
    if (nickname == null) {
      nickname = "";
    }
    PostRequest post = EasyHttp.post(Api.personaleditPerson);
    post.params("user_id", MyApplication.userBean.getId());
    post.params("avatar", avatar);
    post.params("nickname", nickname);
    post.params("gender", sex);
    post.params("background", "");

    post.sign(false);
    post.timeStamp(false);

    post.execute(new ProgressDialogCallBack<String>(null, true, true) {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
      }

      @Override
      public void onSuccess(String s) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          Log.e("feedback==", "feedbackimg===" + s);
          String code = jsonObject.optString("code");
          String msg = jsonObject.optString("msg");
          String data = jsonObject.optString("data");
          // Only "200" closes the screen. The server's `msg` is toasted in either case, so the
          // user sees why a save was refused.
          if (code.equals("200")) {
            finish();
          }
          ToastUtils.showShortToast(mContext, msg);
        } catch (JSONException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * Uploads the picked file as the multipart part "file" with type "1". On success, it stores the
   * URL the server returns.
   */
  private void updeteImg(File file) {
    PostRequest post = EasyHttp.post(Api.picUpload);
    post.params("file", file, file.getName(), null);
    post.params("type", "1");
    post.sign(false);
    post.timeStamp(false);
    post.execute(new ProgressDialogCallBack<String>(null, true, true) {
      @Override
      public void onError(ApiException e) {
        super.onError(e);
      }

      @Override
      public void onSuccess(String s) {
        try {
          JSONObject jsonObject = new JSONObject(s);
          Log.e("feedback==", "feedbackimg===" + s);
          String code = jsonObject.optString("code");
          String msg = jsonObject.optString("msg");
          String data = jsonObject.optString("data");
          if (code.equals("200")) {
            // `optString` yields an empty string when `data` is absent, so the nested object is
            // parsed only when there is something to parse.
            if (data != null && !StringUtils.isEmpty(data)) {
              JSONObject jsonObject1 = new JSONObject(data);
              // `url` falls back to "" if the response lacks it, which would then be saved as the
              // avatar.
              imgUrl = jsonObject1.optString("url");
              // The preview loads the local original path, not the uploaded URL, so it shows
              // without another download.
              Glide.with(mContext.getApplicationContext()).load(selectList.get(0).getPath())
                      .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                      .into(imageHeadPortrait);
            }
          } else {
            // Only failed codes toast; a successful upload is signalled by the new preview alone.
            ToastUtils.showShortToast(mContext, msg);
          }
        } catch (JSONException e) {
          // On a parse failure, `imgUrl` keeps its previous value, so the old avatar is still what
          // a save sends.
          e.printStackTrace();
        }
      }
    });
  }


  private void takePhoto() {
    // Turns off AutoSize screen adaptation for the picker's selection and preview screens before
    // opening them.
    AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PictureSelectorActivity.class);
    AutoSizeConfig.getInstance().getExternalAdaptManager().addCancelAdaptOfActivity(PicturePreviewActivity.class);
    // Opens an image-only gallery with a camera entry, four thumbnails per row, and exactly one
    // pick (minimum and maximum are both 1). Cropping is off and compression is on at quality 80.
    // The result comes back under request code 2001.
    PictureSelector.create(mContext)
            .openGallery(PictureMimeType.ofImage())
            .loadImageEngine(GlideEngine.createGlideEngine())
            .setPictureWindowAnimationStyle(new PictureWindowAnimationStyle())
            .maxSelectNum(1)// 最大图片选择数量
            .minSelectNum(1)// 最小选择数量
            .imageSpanCount(4)// 每行显示个数
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
            .isOriginalImageControl(false)
            .selectionMode(PictureConfig.MULTIPLE)
            .isSingleDirectReturn(false)
            .previewImage(true)
            .previewVideo(false)
            .enablePreviewAudio(false)
            .isCamera(true)
            .isZoomAnim(true)//动画
            .enableCrop(false)
            .compress(true)
            .compressQuality(80)
            .synOrAsy(true)
            .withAspectRatio(1, 1)
            .hideBottomControls(false)
            .isGif(true)
            .freeStyleCropEnabled(false)
            .circleDimmedLayer(false)
            .showCropFrame(false)
            .showCropGrid(false)
            .openClickSound(false)
            .cutOutQuality(90)
            .minimumCompressSize(100)
            .forResult(2001);
  }
}
