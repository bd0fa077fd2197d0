/*
 * Runs the launch screen: on first launch it shows a three-page intro pager plus an agreement
 * dialog, and otherwise it hides the pager and routes the user after a delay. initViews reads the
 * "isfirst" flag from the "appInfo" preferences and starts a 3-second countdown. When the
 * countdown ends, it either hides the start image (first launch) or loads the saved user and opens
 * the login or main screen. While registered with EventBus, between onCreate and onDestroy, posted
 * events move the pager or end the intro, and ending the intro clears the flag so later launches
 * skip it.
 */
package com.telnoza.qinyitong.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.telnoza.qinyitong.MainActivity;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.fragment.comming.CommingFragment1;
import com.telnoza.qinyitong.fragment.comming.CommingFragment2;
import com.telnoza.qinyitong.fragment.comming.CommingFragment3;
import com.telnoza.qinyitong.model.CommintChangeBean;
import com.telnoza.qinyitong.model.CommintJunpBean;
import com.telnoza.qinyitong.model.UserBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.telnoza.qinyitong.utils.dialog.DialogXieyi;
import com.telnoza.qinyitong.utils.dialog.DialogXieyiInterface;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommingActivity extends BasesActivity {

    @BindView(R.id.comming_viewpager)
    ViewPager viewPager;
    @BindView(R.id.startpate_img)
    ImageView startpate_img;

    /**
     * Pages for the intro pager, in display order; filled only on first launch, and on the other
     * path the list stays empty and no adapter is set.
     */
    private List<Fragment> fragmentList = new ArrayList<>();

    /**
     * Kept so onDestroy can cancel it; otherwise onFinish could still start another screen after
     * this one is gone.
     */
    private CountDownTimer timer;

    /**
     * Assigned before show so the Agree callback can dismiss this same instance.
     */
    private DialogXieyi dialogXieyi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens here so the intro fragments' events reach the subscriber methods
        // below; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        initToolBar("设置",true,"",true);
    }

    @Override
    protected void initViews() {

        // A missing key reads as true, so a fresh install takes the intro path.
        boolean isfirst=getSharedPreferences("appInfo",MODE_PRIVATE).getBoolean("isfirst",true);
        if (isfirst){

            fragmentList.add(new CommingFragment1());
            fragmentList.add(new CommingFragment2());
            fragmentList.add(new CommingFragment3());
            viewPager.setAdapter(new CommingViwePagerAdapter(getSupportFragmentManager()));

            // Declining closes the activity; accepting only dismisses the dialog and leaves the
            // intro and the timer running.
            dialogXieyi=new DialogXieyi(this, new DialogXieyiInterface() {
                @Override
                public void Agree() {
                       dialogXieyi.dismiss();
                }

                @Override
                public void NoAgree() {
                    finish();
                }
            });
            dialogXieyi.show(getSupportFragmentManager(),"CommingActivity");

        }else{
           viewPager.setVisibility(View.GONE);
        }
        // Runs on both paths; isfirst decides what happens when it ends.
        countDown(3,isfirst);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_comming;
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * timeOut is in seconds: countDown(3, ...) builds a 3000 ms timer ticking every 1000 ms, and
     * zero or less starts nothing. onTick does nothing, so only onFinish matters.
     */
    private void countDown(int timeOut,boolean isfrist) {
        if (timeOut > 0) {
            timer = new CountDownTimer(timeOut * 1000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    if (isfrist) {
                        // On first launch the timer only hides the start image; leaving the screen
                        // waits for a jump event.
                        startpate_img.setVisibility(View.GONE);
                    }else{
                        // An empty string means no saved user, and MyApplication.userBean then
                        // keeps whatever value it already had.
                        String json = getSharedPreferences("userInfo", MODE_PRIVATE).getString("user", "");
                        if (!TextUtils.isEmpty(json)) {
                            GsonUtils<UserBean> gsonUtils = new GsonUtils<>();
                            MyApplication.userBean = gsonUtils.getBeanEasyData(json, UserBean.class);
                        }
                        // The user counts as logged in only when userBean is set and has a
                        // non-empty id; otherwise the login screen opens.
                        if(MyApplication.userBean==null|| TextUtils.isEmpty(MyApplication.userBean.getId())) {
                            startActivity(new Intent(CommingActivity.this, LoginActivity.class));
                        }else{
                            startActivity(new Intent(CommingActivity.this, MainActivity.class));
                        }
                        // Finishing after startActivity removes the launch screen, so back does
                        // not return to it.
                        finish();

                    }
                }
            }.start();
        }
    }


    /**
     * The pager position comes straight from the event's tab; with three pages the positions are 0
     * to 2.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkNextFrg(CommintChangeBean change) {
        viewPager.setCurrentItem(change.getTab());
    }

    /**
     * Only a true isJunp ends the intro. commit writes the flag synchronously before finish, so
     * the next launch takes the non-first path.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void checkJumpFrg(CommintJunpBean jump) {
        if(jump.isJunp()){
            startActivity(new Intent(CommingActivity.this, LoginActivity.class));
            SharedPreferences.Editor edit = getSharedPreferences("appInfo", MODE_PRIVATE).edit();
            edit.putBoolean("isfirst", false);
            edit.commit();
            finish();
        }
    }

    /**
     * Reads the activity's fragmentList directly, so its pages and count always follow that field.
     */
    public class CommingViwePagerAdapter extends FragmentPagerAdapter {

        public CommingViwePagerAdapter(@NonNull FragmentManager fm) {
            super(fm);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops onFinish from navigating or touching views after the activity is
        // destroyed.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        EventBus.getDefault().unregister(this);
    }
}
