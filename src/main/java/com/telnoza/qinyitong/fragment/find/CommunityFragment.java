package com.telnoza.qinyitong.fragment.find;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The community page: one tab per feed, the followed users' posts (type 0) and then the post
 * modules DevelopmentActivity publishes to (1 秀场, 2 日记, 3 求谱, 4 问答). A page's type is its
 * position. The full-screen video container is handed on to every page.
 */
@SuppressLint("ValidFragment")
public class CommunityFragment extends BaseFragment {
    private final String[] title = {"关注", "秀场", "日记", "求谱", "问答"};
    private final List<CommunityItemFragment> pages = new ArrayList<>();
    private FrameLayout videoFullContainer;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private int current;

    public CommunityFragment() {
    }

    public CommunityFragment(FrameLayout videoFullContainer) {
        this.videoFullContainer = videoFullContainer;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_community, container, false);
        tabLayout = view.findViewById(R.id.community_tab);
        viewPager = view.findViewById(R.id.community_viewpager);
        // made once: the child fragment manager keeps the pages while this view is rebuilt
        if (pages.isEmpty()) {
            for (int type = 0; type < title.length; type++) {
                pages.add(new CommunityItemFragment(type, videoFullContainer));
            }
        }
        current = 0;
        viewPager.setAdapter(new CommunityPagerAdapter(getChildFragmentManager()));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // the page left puts its small video back and pauses it
                CommunityItemFragment left = pages.get(current);
                if (left.getView() != null) {
                    left.onFragmentPause(current);
                }
                current = position;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        return view;
    }

    /**
     * The back key leaves the current page's full-screen video first.
     */
    @Override
    public boolean OnActivityKeyDown() {
        if (pages.isEmpty() || pages.get(current).getView() == null) {
            return false;
        }
        return pages.get(current).OnActivityKeyDown();
    }

    class CommunityPagerAdapter extends FragmentPagerAdapter {

        CommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return pages.get(position);
        }

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return title[position];
        }
    }
}
