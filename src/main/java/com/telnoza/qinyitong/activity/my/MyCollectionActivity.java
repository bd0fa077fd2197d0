/*
 * Shows a screen with a title, a back arrow and a tab strip above a two-page pager, where each
 * page is a MyCollectionFragment built from its page index. The views arrive through the @BindView
 * fields. initData then creates the pager adapter and links the tab strip to the pager. The back
 * arrow finishes the activity.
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
import com.telnoza.qinyitong.fragment.myfragment.MyCollectionFragment;

import java.util.ArrayList;

public class MyCollectionActivity extends BasesActivity {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tab)
    TabLayout tab;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private MyCollectionPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_my_collection;
    }

    @Override
    protected void initViews() {
        title.setText("我的收藏");
    }

    @Override
    protected void initData() {
        // The adapter is built on this activity's support fragment manager. setupWithViewPager
        // then makes one tab per page and takes each tab's text from getPageTitle.
        mAdapter = new MyCollectionPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(mAdapter);
        tab.setupWithViewPager(viewpager);
        tab.getTabAt(0);
        tab.getTabAt(1);
    }
    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }

    /**
     * The title array sets both the page count and the tab texts, so adding a title adds a page.
     * getItem must then handle the new index.
     */
    public class MyCollectionPagerAdapter extends FragmentPagerAdapter {
        ArrayList<Fragment> list;
        private String title[] = {"店铺", "商品"};

        public MyCollectionPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The page index is the fragment's only input, so page 0 and page 1 differ only by
            // this number.
            return new MyCollectionFragment(position);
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
}
