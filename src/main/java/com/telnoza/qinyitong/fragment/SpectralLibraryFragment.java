/*
 * Shows four category pages in a swipeable pager with tabs above it, plus a search entry.
 * onCreateView binds the views with ButterKnife and then builds the page list. The inner adapter
 * reads that list and the titles array by position, so the two must keep the same length and
 * order. Tapping the search row opens SearchActivity.
 */
package com.telnoza.qinyitong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.find.SearchActivity;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.fragment.spectral.CommunityFragmentSpet0;
import com.telnoza.qinyitong.fragment.spectral.CommunityFragmentSpet1;
import com.telnoza.qinyitong.fragment.spectral.CommunityFragmentSpet2;
import com.telnoza.qinyitong.fragment.spectral.CommunityFragmentSpet3;

import java.util.ArrayList;
import java.util.List;

//曲谱库的fragment 包含四个一级分类
public class SpectralLibraryFragment extends BaseFragment {
    @BindView(R.id.to_serch)
    LinearLayout toSerch;

    /**
     * The first-level categories; page i sends type i+1.
     */
    private String[] titles = {"钢琴", "吉他", "古筝", "小提琴"};
    /**
     * Rebuilt on every onCreateView; the adapter and the offscreen page limit both read its size.
     */
    private List<Fragment> list;

    public static SpectralLibraryFragment getInstance(String title) {
        SpectralLibraryFragment fragment = new SpectralLibraryFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_spectral_library, container, false);
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }

    private void initView(View view) {
        list = new ArrayList<>();
        // Each page gets its own position as its constructor argument, 0 to 3.
        list.add(new CommunityFragmentSpet0(0));
        list.add(new CommunityFragmentSpet1(1));
        list.add(new CommunityFragmentSpet2(2));
        list.add(new CommunityFragmentSpet3(3));

        ViewPager viewPager = view.findViewById(R.id.spectral_viewpager);
        // All four pages stay alive, so a category's sub-category tabs load once.
        viewPager.setOffscreenPageLimit(list.size() - 1);
        // The child fragment manager is used because the pages live inside this fragment, not
        // directly in the activity.
        viewPager.setAdapter(new SpectralPagerAdapter(getChildFragmentManager()));
        TabLayout tabLayout = view.findViewById(R.id.spectral_tab);
        // The tab labels come from getPageTitle, so tab i reads titles[i].
        tabLayout.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.to_serch)
    void onViewClicked() {
        getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
    }

    @Override
    public boolean OnActivityKeyDown() {
        // Returns false: this page does not handle the key itself.
        return false;
    }

    //一级分类适配器
    private class SpectralPagerAdapter extends FragmentPagerAdapter {
        SpectralPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Hands out the same instances built in initView, not new ones.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Throws if the list ever holds more pages than there are titles.
            return titles[position];
        }
    }
}
