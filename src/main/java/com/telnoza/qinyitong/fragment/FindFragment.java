/*
 * Builds a discovery screen from three child pages (a selected page, a community page and a
 * shopping mall page) held in a custom ViewPager, plus header icons that open other activities.
 * onCreateView binds the views, then initView creates the three pages and hands them to an adapter
 * on the child fragment manager. Taps on the three tab headers set the pager index and restyle the
 * tab labels. OnActivityKeyDown forwards a key event to whichever page is showing. A FrameLayout
 * given through setVideo_full_container_main reaches the community page only if it is set before
 * the view is created.
 */
package com.telnoza.qinyitong.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.find.SearchActivity;
import com.telnoza.qinyitong.activity.my.MineMessageActivity;
import com.telnoza.qinyitong.base.BaseFragment;
import com.telnoza.qinyitong.fragment.find.CommunityFragment;
import com.telnoza.qinyitong.fragment.find.SelectedFragment;
import com.telnoza.qinyitong.fragment.find.ShoppingMallFragment;
import com.telnoza.qinyitong.utils.NearPeopleAmap.CustomMarkerActivity;
import com.telnoza.qinyitong.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

//发现的fragment的fragment  包含精选和商城
public class FindFragment extends BaseFragment {
    /**
     * The first six bound views are click targets routed to onViewClicked; the text views after
     * findViewpage are restyled there to mark which tab is active.
     */
    @BindView(R.id.adress)
    ImageView adress;
    @BindView(R.id.to_serch)
    LinearLayout toSerch;
    @BindView(R.id.message)
    ImageView message;
    @BindView(R.id.jingxuan_tab)
    LinearLayout jingxuanTab;
    @BindView(R.id.shequ_tab)
    LinearLayout shequTab;
    @BindView(R.id.store_tab)
    LinearLayout storeTab;
    @BindView(R.id.find_viewpage)
    CustomViewPager findViewpage;
    /**
     * Each tab has a top label and a bottom view: the active tab gets a white top label at 22 with
     * its bottom view hidden, and the others get find_title at 16 with the bottom view shown.
     */
    @BindView(R.id.jingxuan_top)
    TextView jingxuanTop;
    @BindView(R.id.jingxuan_bottom)
    TextView jingxuanBottom;
    @BindView(R.id.shequ_top)
    TextView shequTop;
    @BindView(R.id.shequ_bottom)
    TextView shequBottom;
    @BindView(R.id.store_top)
    TextView storeTop;
    @BindView(R.id.store_bottom)
    TextView storeBottom;


    /**
     * Pages in adapter order, with index 0 selected, 1 community and 2 shopping mall; the
     * setCurrentItem calls in onViewClicked and the switch in OnActivityKeyDown both depend on
     * this order.
     */
    private List<Fragment> list;
    private SelectedFragment selectedFragment;
    private CommunityFragment communityFragment;
    private ShoppingMallFragment shoppingMallFragment;
    /**
     * Read only once, in initView, where it is passed to the CommunityFragment constructor; if
     * setVideo_full_container_main runs after onCreateView, the community page keeps the earlier
     * value, which is null if the setter was never called.
     */
    FrameLayout video_full_container_main;

    public FindFragment() {

    }

    public static FindFragment getInstance(String title) {
        FindFragment fragment = new FindFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come before initView, because initView calls findViewpage and
        // ButterKnife.bind is what assigns that field.
        View view = inflater.inflate(R.layout.fragment_find, container, false);
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    //初始化
    private void initView() {
        list = new ArrayList<>();
        selectedFragment = new SelectedFragment();
        communityFragment = new CommunityFragment(video_full_container_main);
        shoppingMallFragment = new ShoppingMallFragment();

        list.add(selectedFragment);
        list.add(communityFragment);
        list.add(shoppingMallFragment);

        //适配器
        MyAdapter adapter = new MyAdapter(getChildFragmentManager(), list);
        // The adapter uses the child fragment manager, so the three pages are nested under this
        // fragment rather than under the activity.
        findViewpage.setAdapter(adapter);
        // False is passed to the custom pager's setScanScroll; in this class, page changes come
        // from the setCurrentItem calls in onViewClicked.
        findViewpage.setScanScroll(false);


    }

    /**
     * All six ids route to this method; each tab case restyles all three tabs, so exactly one tab
     * looks active whatever the previous state was.
     */
    @OnClick({R.id.adress, R.id.to_serch, R.id.message, R.id.jingxuan_tab, R.id.shequ_tab, R.id.store_tab})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.adress:
                startActivity(new Intent(getActivity(), CustomMarkerActivity.class));
                break;
            case R.id.to_serch:
                // This case starts the activity through the host activity, while the other two
                // launches call the fragment's own startActivity; both use getActivity() as the
                // context.
                getActivity().startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
            case R.id.message:
                startActivity(new Intent(getActivity(), MineMessageActivity.class));
                break;
            case R.id.jingxuan_tab:
                findViewpage.setCurrentItem(0);

                jingxuanTop.setTextColor(getActivity().getResources().getColor(R.color.white));
                // The one-argument setTextSize takes scaled pixels, so 22 and 16 are sp values.
                jingxuanTop.setTextSize(22);
                jingxuanBottom.setVisibility(View.GONE);
                shequTop.setTextColor(getActivity().getResources().getColor(R.color.find_title));
                shequBottom.setVisibility(View.VISIBLE);
                shequTop.setTextSize(16);
                storeTop.setTextColor(getActivity().getResources().getColor(R.color.find_title));
                storeBottom.setVisibility(View.VISIBLE);
                storeTop.setTextSize(16);


                break;
            case R.id.shequ_tab:
                shequTop.setTextColor(getActivity().getResources().getColor(R.color.white));
                shequBottom.setVisibility(View.GONE);
                shequTop.setTextSize(22);
                storeTop.setTextColor(getActivity().getResources().getColor(R.color.find_title));
                storeBottom.setVisibility(View.VISIBLE);
                storeTop.setTextSize(16);

                jingxuanTop.setTextColor(getActivity().getResources().getColor(R.color.find_title));
                jingxuanTop.setTextSize(16);
                jingxuanBottom.setVisibility(View.VISIBLE);
                findViewpage.setCurrentItem(1);

                break;
            case R.id.store_tab:
                jingxuanTop.setTextColor(getActivity().getResources().getColor(R.color.find_title));
                jingxuanTop.setTextSize(16);
                jingxuanBottom.setVisibility(View.VISIBLE);
                shequTop.setTextColor(getActivity().getResources().getColor(R.color.find_title));
                shequBottom.setVisibility(View.VISIBLE);
                shequTop.setTextSize(16);
                storeTop.setTextColor(getActivity().getResources().getColor(R.color.white));
                storeBottom.setVisibility(View.GONE);
                storeTop.setTextSize(22);

                findViewpage.setCurrentItem(2);

                break;
        }
    }


    /**
     * 重写Activity中的onKeyDown方法，Fragment中没有此方法
     */
    @Override
    public boolean OnActivityKeyDown() {
        // Only the page currently showing is asked; if its handler returns true the event counts
        // as consumed, otherwise false tells the caller it was not handled.
        switch (findViewpage.getCurrentItem()) {
            case 0:
                if (selectedFragment.OnActivityKeyDown()) return true;
                break;
            case 1:
                if (communityFragment.OnActivityKeyDown()) return true;
                break;
            case 2:
                if (shoppingMallFragment.OnActivityKeyDown()) return true;
                break;
        }
        return false;
    }

    public void setVideo_full_container_main(FrameLayout video_full_container_main) {
        this.video_full_container_main = video_full_container_main;
    }

    /**
     * Serves the fragments already built in list, by position, and reports the list size (three
     * here) as the page count.
     */
    class MyAdapter extends FragmentPagerAdapter {

        private FragmentManager fm;
        private List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
            this.fm = fm;
        }

        @Override
        public Fragment getItem(int i) {

            // Returns the stored instance rather than creating a new one, so the pager and the
            // selectedFragment, communityFragment and shoppingMallFragment fields refer to the
            // same objects.
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

}
