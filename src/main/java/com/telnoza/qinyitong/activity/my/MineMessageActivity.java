/*
 * Hosts the message screen: a ViewPager filled by FragmentRongyunPagerAdapter, a toolbar titled
 * 我的消息 with a 发起群聊 action, and three rows that open other screens. It extends FragmentActivity
 * directly, so it builds its own toolbar in initToolBar instead of inheriting one. onCreate must
 * set the content view before the lookups. It must also find mToolBar before calling initToolBar,
 * which returns early while mToolBar is null. Clicks on the rows and on the right title all go to
 * onClick, which starts an activity chosen by view id.
 */
package com.telnoza.qinyitong.activity.my;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.my.message.CreatChatRoomActivity;
import com.telnoza.qinyitong.activity.my.message.FragmentRongyunPagerAdapter;
import com.telnoza.qinyitong.utils.bar.ImmersionBar;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * CancelAdapt is AndroidAutoSize's marker interface that excludes this activity from its
 * screen-size adaptation.
 */
public class MineMessageActivity extends FragmentActivity implements CancelAdapt, View.OnClickListener {
    FragmentRongyunPagerAdapter fragmentRongyunPagerAdapter;
    Toolbar mToolBar;
    LinearLayout messageNotice;
    LinearLayout messageDianzan;
    LinearLayout messageSixin;
    ViewPager viewPager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_mine_message);
        mToolBar = findViewById(R.id.mToolBar);
        viewPager = findViewById(R.id.view_pager);
        fragmentRongyunPagerAdapter = new FragmentRongyunPagerAdapter(getSupportFragmentManager(), MineMessageActivity.this);
        viewPager.setAdapter(fragmentRongyunPagerAdapter);
        initToolBar("我的消息", true, "发起群聊", true);
        // Routes the 发起群聊 label to onClick, which opens CreatChatRoomActivity.
        findViewById(R.id.righttitle).setOnClickListener(this);
        messageNotice = this.findViewById(R.id.message_notice);
        messageDianzan = this.findViewById(R.id.message_dianzan);
        messageSixin = this.findViewById(R.id.message_sixin);
        messageNotice.setOnClickListener(this);
        messageDianzan.setOnClickListener(this);
        messageSixin.setOnClickListener(this);
    }

    /**
     * leftShow and mineTitle are boxed Booleans, so passing null throws NullPointerException when
     * they are unboxed.
     */
    protected void initToolBar(String title, Boolean leftShow, String rrgitText, Boolean mineTitle) {
        if (mToolBar == null) return;
        if (mineTitle) {
            mToolBar.setVisibility(View.VISIBLE);
        } else {
            mToolBar.setVisibility(View.GONE);
        }
        AppCompatTextView mTitle = findViewById(R.id.mTitle);
        AppCompatTextView righttitle = findViewById(R.id.righttitle);
        if (mTitle != null) {
            // Blanking the toolbar's own title leaves the mTitle and righttitle text views as the
            // only visible titles.
            mToolBar.setTitle("");
            mTitle.setText(title);
        }
        if (righttitle != null) {
            mToolBar.setTitle("");
            righttitle.setText(rrgitText);
        }
        // With leftShow true, both the navigation icon and a back listener calling onBackPressed
        // are set; false leaves neither.
        if (leftShow) mToolBar.setNavigationIcon(R.mipmap.back_w);
        if (leftShow) {
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        ImmersionBar.setTitleBar(this, mToolBar);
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
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.message_notice:
                startActivity(new Intent(MineMessageActivity.this, TalkedMessageActivity.class));
                break;
            case R.id.message_dianzan:
                startActivity(new Intent(MineMessageActivity.this, PinglunAndDianZan.class));
                break;
            case R.id.righttitle:
                startActivity(new Intent(MineMessageActivity.this, CreatChatRoomActivity.class));
                break;

        }
    }
}
