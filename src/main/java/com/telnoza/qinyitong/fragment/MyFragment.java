/*
 * Shows the signed-in user's profile page inside a tab. After the layout is inflated and its views
 * are bound, each resume or re-show of the tab posts the user id from MyApplication.userBean to
 * Api.personalInfo and fills the avatar, name, gender icon, VIP badge and count labels from the
 * reply. A successful reply is kept in personalInfo, which the open-store click reads later, and
 * its avatar, gender and nickname are copied back into the shared user bean. One click handler
 * maps each tappable view to another screen, to sharing an invite link, or to a confirm dialog
 * that opens the phone dialer.
 */
package com.telnoza.qinyitong.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mylhyl.circledialog.CircleDialog;
import com.mylhyl.circledialog.callback.ConfigButton;
import com.mylhyl.circledialog.params.ButtonParams;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.my.BecomeBusiness;
import com.telnoza.qinyitong.activity.my.BecomeBusinessTwo;
import com.telnoza.qinyitong.activity.my.BuyClassRecordActivity;
import com.telnoza.qinyitong.activity.my.CollectionPostActivity;
import com.telnoza.qinyitong.activity.my.MineMessageActivity;
import com.telnoza.qinyitong.activity.my.MusicLookHistoryActivity;
import com.telnoza.qinyitong.activity.my.MyAdressActivity;
import com.telnoza.qinyitong.activity.my.MyClassLiulanListActivity;
import com.telnoza.qinyitong.activity.my.MyCollectionActivity;
import com.telnoza.qinyitong.activity.my.MyCollectionPostActivity;
import com.telnoza.qinyitong.activity.my.MyOrderActivity;
import com.telnoza.qinyitong.activity.my.MyWalletActivity;
import com.telnoza.qinyitong.activity.my.PersonalActivity;
import com.telnoza.qinyitong.activity.my.SettingActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.x5webview.X5WebFragmentActivity;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.model.personal.PersonalInfo;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.WxShareUtils;
import com.telnoza.qinyitong.utils.bar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * It takes no arguments, so every instance loads the same user, the one held in
 * MyApplication.userBean at request time.
 */
public class MyFragment extends BaseFragment {

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null until then,
     * so no code may touch them before the view exists.
     */
    @BindView(R.id.dai_fahuo)
    LinearLayout daiFahuo;
    @BindView(R.id.dai_zhifu)
    LinearLayout daiZhifu;
    @BindView(R.id.daipingjia)
    LinearLayout daipingjia;
    @BindView(R.id.shouhou)
    LinearLayout shouhou;
    @BindView(R.id.tiezi)
    LinearLayout tiezi;
    @BindView(R.id.guanzhu)
    LinearLayout guanzhu;
    @BindView(R.id.fans)
    LinearLayout fans;
    @BindView(R.id.shoucang_puzi)
    LinearLayout shoucanPiezi;
    @BindView(R.id.wodejifen)
    LinearLayout wodejifen;
    @BindView(R.id.wodeqianbao)
    LinearLayout wodeqianbao;
    @BindView(R.id.yigoukecheng)
    LinearLayout yigoukecheng;
    @BindView(R.id.shouhuodizhi)
    LinearLayout shouhuodizhi;
    @BindView(R.id.fabu_yuepu)
    LinearLayout fabuYuepu;
    @BindView(R.id.shoucang_tiezi)
    LinearLayout shoucangTiezi;
    @BindView(R.id.wodeshoucang)
    LinearLayout wodeshoucang;

    @BindView(R.id.setting)
    ImageView setting;
    @BindView(R.id.my_img)
    ImageView myImg;
    @BindView(R.id.my_name)
    TextView myName;
    @BindView(R.id.ponit)
    ImageView ponit;
    @BindView(R.id.my_viplevel)
    TextView myVipLevel;
    @BindView(R.id.my_message)
    RelativeLayout myMessage;
    @BindView(R.id.to_share)
    ImageView to_share;
    @BindView(R.id.my_order)
    RelativeLayout myOrder;
    @BindView(R.id.my_address)
    TextView myAddress;
    @BindView(R.id.tiezi_num)
    TextView tieziNum;
    @BindView(R.id.fabu_num)
    TextView fabuNum;
    @BindView(R.id.fans_num)
    TextView fansNum;
    @BindView(R.id.guanzhu_num)
    TextView guanzhuNum;
    @BindView(R.id.shoucang_num)
    TextView shoucangNum;
    @BindView(R.id.yuepu_liulan)
    LinearLayout yuepuLiulan;
    @BindView(R.id.yuepu_liulan_num)
    TextView yuepu_liulan_num;
    @BindView(R.id.xiazai_yuepu)
    LinearLayout xiazaiYuepu;
    @BindView(R.id.class_liulan_history_num)
    TextView class_liulan_history_num;
    @BindView(R.id.shoucang2_num)
    TextView shoucang2Num;
    @BindView(R.id.to_store)
    LinearLayout toStore;
    @BindView(R.id.yifahuo)
    LinearLayout yifahuo;
    @BindView(R.id.liulan_num)
    TextView liulanNum;
    @BindView(R.id.xiazai_num)
    TextView xiazaiNum;
    @BindView(R.id.head_sex)
    ImageView head_sex;
    @BindView(R.id.shear_wx)
    LinearLayout shear_wx;
    @BindView(R.id.vip_pay)
    RelativeLayout vipPay;
    @BindView(R.id.server_order)
    LinearLayout server_order;
    @BindView(R.id.server_kefu)
    LinearLayout server_kefu;

    /**
     * Holds the profile from the last reply whose code was 200. It is null until such a reply
     * arrives, and a failed or non-200 reply leaves the previous value in place.
     */
    private PersonalInfo personalInfo;
    /**
     * It is only read in onDestroy, where it is released if it is set.
     */
    private ImmersionBar mImmersionBar;

    public static MyFragment getInstance(String title) {
        MyFragment sf = new MyFragment();
        return sf;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        // Binding must happen before anything reads the annotated fields, and it also wires the
        // @OnClick handler to every listed id.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    private void initView() {
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check lets onDestroy run safely when no immersion bar was ever created.
        if (mImmersionBar != null)
            mImmersionBar.destroy();
    }

    /**
     * It dispatches on the clicked view's id. Ids listed here that have no matching case, such as
     * R.id.ponit and R.id.line1, fall out of the switch and do nothing.
     */
    @OnClick({R.id.server_kefu, R.id.server_order, R.id.vip_pay, R.id.shear_wx, R.id.xiazai_yuepu, R.id.yifahuo, R.id.guanzhu, R.id.wodejifen, R.id.my_img, R.id.my_message,
            R.id.my_order, R.id.to_store, R.id.dai_zhifu, R.id.dai_fahuo, R.id.daipingjia, R.id.shouhou, R.id.tiezi,
            R.id.fabu_yuepu, R.id.wodeqianbao, R.id.yigoukecheng, R.id.shoucang_puzi, R.id.fans, R.id.shouhuodizhi,
            R.id.shoucang_tiezi, R.id.wodeshoucang, R.id.setting, R.id.class_liulan_history, R.id.yuepu_liulan,
            R.id.ponit, R.id.line1})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.xiazai_yuepu:
                startActivity(new Intent(getActivity(), MusicLookHistoryActivity.class));
                break;
            case R.id.class_liulan_history:
                startActivity(new Intent(getActivity(), MyClassLiulanListActivity.class));
                break;
            case R.id.yuepu_liulan:
                // The "type" extra is sent as a String ("8" here, "1" to "6" below). The web
                // screens get an int instead, so each receiver must read the extra with the
                // matching type.
                startActivity(new Intent(getActivity(), CollectionPostActivity.class).putExtra("type", "8"));
                break;
            case R.id.vip_pay:
                Intent intent = new Intent(getActivity(), X5WebActivity.class);
                // Here "type" is the int 3, not the String "3". A receiver that reads it as a
                // String would not see it.
                intent.putExtra("type", 3);
                startActivity(intent);
                break;
            case R.id.shear_wx:
                // The invite link carries the current user's id as from_id. For example, a user
                // with id 42 shares a link ending in from_id=42.
                String url = "https://app.example/reg/#/pages/start/start?from_id=" + MyApplication.userBean.getId();
                // The link is shared with the app id from Api.WX_APPID, a fixed title and
                // description, and null for the last argument.
                WxShareUtils.shareWeb(getActivity(), Api.WX_APPID, url, "琴易通", "快来加入琴易通吧！", null);
                break;
            case R.id.server_order:
                startActivity(new Intent(getActivity(), X5WebFragmentActivity.class));
                break;
            case R.id.server_kefu:
                // The dialog ignores both outside touches and the back key, so the user must pick
                // one of its two buttons.
                new CircleDialog.Builder(getActivity())
                        .setCanceledOnTouchOutside(false)
                        .setCancelable(false)
                        .setTitle("提示")
                        .setText("确认要拨打客服电话吗")
                        .setWidth(0.8f)
                        .setNegative("取消", null)
                        .configNegative(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                // Button colours are resolved through the host activity each time
                                // the dialog is built, which needs the fragment to be attached.
                                params.textColor = ContextCompat.getColor(getActivity(), R.color.text_color1);
                            }
                        })
                        .configPositive(new ConfigButton() {
                            @Override
                            public void onConfig(ButtonParams params) {
                                params.textColor = ContextCompat.getColor(getActivity(), R.color.more_orange);
                            }
                        })
                        .setPositive("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent();
                                // ACTION_DIAL only opens the dialer with the number filled in. The
                                // user still places the call, so no call permission is needed.
                                intent.setAction(Intent.ACTION_DIAL);
                                intent.setData(Uri.parse("tel:13000000000"));
                                // FLAG_ACTIVITY_NEW_TASK starts the dialer as its own task rather
                                // than on top of this app's back stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        })
                        .show();
                break;
            case R.id.tiezi://我的贴子
                startActivity(new Intent(getActivity(), MyCollectionPostActivity.class).putExtra("type", "1"));
                break;
            case R.id.guanzhu://关注
                startActivity(new Intent(getActivity(), CollectionPostActivity.class).putExtra("type", "4"));
                break;
            case R.id.fabu_yuepu://发布乐谱
                startActivity(new Intent(getActivity(), CollectionPostActivity.class).putExtra("type", "2"));
                break;
            case R.id.shoucang_puzi://收藏的谱子
                startActivity(new Intent(getActivity(), CollectionPostActivity.class).putExtra("type", "3"));
                break;
            case R.id.shoucang_tiezi://收藏的贴子
                startActivity(new Intent(getActivity(), MyCollectionPostActivity.class).putExtra("type", "6"));
                break;
            case R.id.fans://粉丝
                startActivity(new Intent(getActivity(), CollectionPostActivity.class).putExtra("type", "5"));
                break;
            case R.id.my_img://个人空间
                // Opening the personal space only happens once a user bean exists. Otherwise the
                // tap is ignored.
                if (MyApplication.userBean != null)
                    startActivity(new Intent(getActivity(), PersonalActivity.class));
                break;
            case R.id.my_message://消息中心
                startActivity(new Intent(getActivity(), MineMessageActivity.class));
                break;
            case R.id.my_order://我的订单
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            // Every order shortcut, from this one through yifahuo, opens MyOrderActivity with no
            // extra. As a result, each one lands on the same screen as my_order.
            case R.id.dai_fahuo://我的订单-待发货
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.dai_zhifu://我的订单-待支付
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.daipingjia://我的订单-待评价
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.shouhou://我的订单-退换货
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.yifahuo://我的订单-已发货
                startActivity(new Intent(getActivity(), MyOrderActivity.class));
                break;
            case R.id.wodejifen: {//我的积分
                // The int extra 2 selects this web page, in the same way that vip_pay passes 3.
                getActivity().startActivity(new Intent(getActivity(), X5WebActivity.class).putExtra("type", 2));
            }
            break;
            case R.id.wodeqianbao://我的钱包
                startActivity(new Intent(getActivity(), MyWalletActivity.class));
                break;
            case R.id.yigoukecheng://已购课程
                startActivity(new Intent(getActivity(), BuyClassRecordActivity.class));
                break;
            case R.id.shouhuodizhi://收货地址管理
                startActivity(new Intent(getActivity(), MyAdressActivity.class));
                break;
            case R.id.setting://设置
                startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.wodeshoucang://我的收藏
                startActivity(new Intent(getActivity(), MyCollectionActivity.class));
                break;
            // This depends on personalInfo from the last successful getData(). An is_business of
            // "1" opens BecomeBusinessTwo, and any other value, or no profile yet, opens
            // BecomeBusiness.
            case R.id.to_store://立即开店
                // The equals call runs only after the null check. That means a profile without a
                // loaded is_business value is the only case that could fail here.
                if (personalInfo != null && personalInfo.getIs_business().equals("1"))
                    startActivity(new Intent(getActivity(), BecomeBusinessTwo.class));
                else
                    startActivity(new Intent(getActivity(), BecomeBusiness.class));
                break;
        }
    }


    /**
     * The refresh runs when the tab is shown again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Showing the tab again through a fragment transaction does not call onResume, so this
            // is the path that refreshes a hidden-then-shown tab.
            getData();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // This refreshes on every resume, for example when returning from any screen opened by the
        // click handler, so edited profile data shows up at once.
        getData();
    }


    private void getData() {
        // The user id is turned into a String by concatenation. This line reads
        // MyApplication.userBean directly, so it needs a signed-in user. The request is sent with
        // signing and timestamping turned off.
        EasyHttp.post(Api.personalInfo).params("user_id", "" + MyApplication.userBean.getId()).sign(false).timeStamp(false).execute(new ProgressDialogCallBack<String>(null, true, true) {
            @Override
            public void onError(ApiException e) {
                // Errors are left to the callback's own handling, and the labels keep whatever
                // they last showed.
                super.onError(e);
            }

            @Override
            public void onSuccess(String s) {
                // A reply that comes after the user left the tab has no screen to fill.
                if (!isAdded()) return;
                try {
                    Log.e("response", s);
                    JSONObject jsonObject = new JSONObject(s);
                    // optString returns the field's value as text, so a numeric code of 200 and a
                    // string "200" both pass the check below. Any other code leaves the screen and
                    // personalInfo unchanged.
                    String data = jsonObject.optString("data");
                    if (jsonObject.optString("code").equals("200")) {
                        personalInfo = new GsonUtils<PersonalInfo>().getBeanEasyData(data, PersonalInfo.class);
                        // Glide is given the application context, so the avatar request is not
                        // tied to this fragment's lifecycle. CircleCrop rounds the avatar image.
                        Glide.with(getActivity().getApplicationContext())
                                .load(personalInfo.getUserInfo().getAvatar())
                                .apply(RequestOptions.bitmapTransform(new CircleCrop())).into(myImg);
                        myName.setText(personalInfo.getUserInfo().getNickname());
                        // A gender of exactly "0" shows the girl icon, and every other value, for
                        // example "1" or "2", shows the boy icon.
                        if (personalInfo.getUserInfo().getGender().equals("0")) {
                            head_sex.setImageResource(R.drawable.ic_sex_girl);
                        } else {
                            head_sex.setImageResource(R.drawable.ic_sex_boy);
                        }
                        tieziNum.setText(personalInfo.getPostNum());
                        fabuNum.setText(personalInfo.getMusicNum());
                        shoucangNum.setText(personalInfo.getCollectNum());
                        guanzhuNum.setText(personalInfo.getStarNum());
                        yuepu_liulan_num.setText(personalInfo.getSingleNum());
                        fansNum.setText(personalInfo.getFansNum());
                        class_liulan_history_num.setText(personalInfo.getClassNum());
                        // Both collection labels show the same getCollectNum value.
                        shoucang2Num.setText(personalInfo.getCollectNum());
                        myAddress.setText(personalInfo.getUserInfo().getAddress());
                        // INVISIBLE hides the address but keeps its space in the layout, unlike
                        // GONE.
                        myAddress.setVisibility(View.INVISIBLE);
                        // Only an is_vip of "1" shows the "VIP" badge. Any other value hides it
                        // while keeping its space.
                        if (personalInfo.getUserInfo().getIs_vip().equals("1")) {
                            myVipLevel.setText("VIP");
                            myVipLevel.setVisibility(View.VISIBLE);
                        } else {
                            myVipLevel.setVisibility(View.INVISIBLE);
                        }

                        // Copying these fields into the shared user bean lets other screens that
                        // read MyApplication.userBean show the refreshed avatar, gender and
                        // nickname.
                        MyApplication.userBean.setAvatar(personalInfo.getUserInfo().getAvatar());
                        MyApplication.userBean.setGender(personalInfo.getUserInfo().getGender());
                        MyApplication.userBean.setNickname(personalInfo.getUserInfo().getNickname());
                    }
                } catch (JSONException e) {
                    // A body that is not valid JSON is only logged, and the previous screen
                    // contents stay.
                    e.printStackTrace();
                }
            }
        });
    }


    private void showToast(String str) {
        // LENGTH_SHORT shows the message briefly, using the host activity as its context.
        Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean OnActivityKeyDown() {
        return false;
    }
}
