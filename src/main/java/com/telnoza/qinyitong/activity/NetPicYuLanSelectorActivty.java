/*
 * Shows a list of image URLs passed in the intent as banner pages and saves a picture to the
 * device on long press. initData turns each URL into a ShowPicBean, gives XBanner an adapter that
 * loads each page with Glide and attaches the download listener, and then hands over the data.
 * onStart asks for storage read and write permission whenever it is missing. The permission
 * results are routed through EasyPermissions to the granted and denied callbacks, which only show
 * a message.
 */
package com.telnoza.qinyitong.activity;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ToastUtils;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.ShowPicBean;
import com.stx.xhb.androidx.XBanner;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.DownloadProgressCallBack;
import com.zhouyou.http.exception.ApiException;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

public class NetPicYuLanSelectorActivty extends BasesActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * Holds one bean per received URL, in the same order, used as XBanner's page models.
     */
    private List<ShowPicBean> showPicBeanList = new ArrayList<>();
    @BindView(R.id.pic_viewpager)
    ViewPager viewPager;
    @BindView(R.id.xbanner)
    XBanner xbanner;
    private List<String> urlStringList = new ArrayList<>();

    @Override
    protected int setLayoutId() {
        return R.layout.activity_netpicture_yulan;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {
        // 接收传递过来的参数
        Intent intent = getIntent();
        // The intent must carry a "picUrls" string list, because the loop below iterates it
        // directly.
        urlStringList = intent.getStringArrayListExtra("picUrls");
        for (String dizi : urlStringList) {
            showPicBeanList.add(new ShowPicBean(dizi));
        }

        xbanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {

                ImageView imageView = view.findViewById(R.id.img_banner_net);
                ShowPicBean showPicBean = (ShowPicBean) model;
                // Page views can be reused, so the scale type is checked and set each time a page
                // is bound.
                if (imageView.getScaleType() != ImageView.ScaleType.CENTER_INSIDE) {
                    imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
                // Glide is given the application context, so loads are not bound to this
                // activity's lifecycle.
                Glide.with(mContext.getApplicationContext())
                        .load(showPicBean.getXBannerUrl())
                        .into(imageView);

                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // Saves into the shared Pictures folder under the current millisecond
                        // count plus ".jpg", so repeated saves of the same image get different
                        // names.
                        EasyHttp.downLoad(showPicBean.getXBannerUrl())
                                .savePath(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath())
                                .saveName(System.currentTimeMillis() + ".jpg")
                                .execute(new DownloadProgressCallBack<String>() {
                                    @Override
                                    public void update(long bytesRead, long contentLength, boolean done) {

                                        // update can be called many times during the download;
                                        // only the call with done set shows the message.
                                        if (done) {
                                            ToastUtils.s(mContext, "下载完成");
                                        }
                                    }

                                    @Override
                                    public void onStart() {

                                    }

                                    @Override
                                    public void onComplete(String path) {
                                        // Asking the media scanner to scan the saved file lets it
                                        // appear in the gallery.
                                        ToastUtils.s(mContext, "文件保存到" + path);
                                        //相册刷新添加到相册一张图片
                                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                                                Uri.fromFile(new File(path))));
                                    }

                                    @Override
                                    public void onError(ApiException e) {
                                        ToastUtils.s(mContext, "下载失败！" + e);
                                    }
                                });
                        // Returning true consumes the long press, so no normal click follows it.
                        return true;
                    }
                });
            }
        });
        // Data is set after the adapter, so every page built from showPicBeanList goes through
        // loadBanner.
        xbanner.setData(R.layout.layout_net_vp, showPicBeanList, null);
    }

    String[] permissionArr = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    protected void onStart() {
        super.onStart();
        // Checked on every start, so returning to the screen asks again if permission was denied;
        // request code 1 identifies this request.
        getPermission(permissionArr);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result to EasyPermissions is what triggers onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        Toast.makeText(this, "相关权限获取成功", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        Toast.makeText(this, "请同意相关权限，否则功能无法使用", Toast.LENGTH_SHORT).show();
    }

    public void getPermission(String[] permissionArr) {
        if (!EasyPermissions.hasPermissions(NetPicYuLanSelectorActivty.this, permissionArr)) {
            //没有权限则请求权限
            EasyPermissions.requestPermissions(NetPicYuLanSelectorActivty.this, "需要获取读写权限", 1, permissionArr);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        xbanner = null;

    }
}
