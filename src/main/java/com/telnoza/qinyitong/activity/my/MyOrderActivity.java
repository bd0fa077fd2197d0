/*
 * Shows the user's orders as five swipeable tabs, where the TabLayout takes its tabs from the
 * ViewPager adapter. Each page is a new MyOrderFragment built from its tab index plus one. The
 * back icon closes the activity.
 */
package com.telnoza.qinyitong.activity.my;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.fragment.myfragment.MyOrderFragment;

import java.util.ArrayList;

/**
 * 我的订单页面
 */
public class MyOrderActivity extends BasesActivity {


    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.back)
    ImageView back;

    private MyAssemblePagerAdapter mAdapter;

    @Override
    protected void initViews() {

    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initData() {

        mAdapter = new MyAssemblePagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        // Creates one tab per adapter page and labels it with getPageTitle, so the tab text comes
        // from the adapter's title array.
        tab.setupWithViewPager(viewpager);
        tab.getTabAt(0);
        tab.getTabAt(1);
        tab.getTabAt(2);
        tab.getTabAt(3);
        tab.getTabAt(4);

    }

    /**
     * Page adapter whose page count and tab labels both come from the title array, so adding a
     * label adds a page.
     */
    public class MyAssemblePagerAdapter extends FragmentPagerAdapter {


        public MyAssemblePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        ArrayList<Fragment> list;
        /**
         * Five labels give getCount a value of 5, which means valid positions are 0 to 4.
         */
        private String[] title =  {"待付款", "待发货", "待收货", "待评价","已完成"};

        @Override
        public Fragment getItem(int position) {
            // Page position is shifted by one before it reaches the fragment, for example position
            // 0 becomes 1 and position 4 becomes 5. FragmentPagerAdapter calls this only when the
            // fragment for that page is not already held by the fragment manager.
            return new MyOrderFragment(position+1) ;
        }

        @Override
        public int getCount() {
            return title.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }

    /**
     * Bound by MyOrderActivity_ViewBinding to the back icon's click.
     */
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
