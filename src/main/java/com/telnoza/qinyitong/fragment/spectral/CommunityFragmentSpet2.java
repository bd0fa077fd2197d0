/*
 * Shows a tab strip over a ViewPager whose pages are second-level subcategories fetched from the
 * server for one category. Once the view exists, getChildTitleArray posts the request. A reply
 * with code 200 refills pukuSecondTitleBeanList and calls ininView. FindCommunityPagerAdapter
 * reads that shared list for its count, titles and pages, so the list is filled before the adapter
 * is set. Until such a reply arrives, the pager has no adapter and shows nothing.
 */
package com.telnoza.qinyitong.fragment.spectral;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.puku.PukuSecondTitleBean;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CommunityFragmentSpet2 extends Fragment {

    @BindView(R.id.tab_sept2)
    TabLayout tab;
    @BindView(R.id.viewpager_sept2)
    ViewPager viewpager;

    FindCommunityPagerAdapter mAdapter;

    private String[] title = {"热门", "秀场", "日记", "求谱", "问答", "推荐","专属人","音乐人"};

    /**
     * Shared with the adapter, which reads its size and reads its entries by position.
     */
    private List<PukuSecondTitleBean> pukuSecondTitleBeanList = new ArrayList<>();

    int type;

    /**
     * Used when the system re-creates the fragment; type then comes back from the saved arguments,
     * or stays 0 if none were set.
     */
    public CommunityFragmentSpet2() {
    }

    /**
     * type is zero-based, and requests and pages use type+1, so 0 sends "1". It is kept in the
     * arguments too, so a fragment the system re-creates gets it back.
     */
    public CommunityFragmentSpet2(int type) {
        this.type = type;
        Bundle args = new Bundle();
        args.putInt("type", type);
        setArguments(args);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restores type before onViewCreated sends it in the request.
        if (getArguments() != null) type = getArguments().getInt("type");
        View inflate = inflater.inflate(R.layout.fragment_sept2_community, container, false);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs on each view creation, so the request repeats whenever the view is rebuilt,
        // and its reply replaces the titles loaded before.
        getChildTitleArray();
    }

    /**
     * A fresh adapter on getChildFragmentManager keeps the pages as child fragments of this one;
     * setupWithViewPager then makes one tab per page from getPageTitle.
     */
    private void ininView() {
        mAdapter = new FindCommunityPagerAdapter(getChildFragmentManager());
        viewpager.setAdapter(mAdapter);
        tab.setupWithViewPager(viewpager);
        tab.getTabAt(title.length);

    }


    private void getChildTitleArray() {
        // Sends user_id and type+1 as text, unsigned and without a timestamp; type 2, for example,
        // sends "3".
        EasyHttp.post(Api.musicGetSecondList)
                .params("user_id", MyApplication.userBean.getId() + "")
                .params("type", (type + 1) + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String s) {
                        // The user left before the reply came.
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            Log.e("response", s);
                            // A body that is not a JSON object throws JSONException, which is
                            // caught below, and the screen stays as it was.
                            JSONObject jsonObject = new JSONObject(s);
                            String data = jsonObject.optString("data");
                            // optString gives "200" whether code is a number or a string, and ""
                            // when a key is absent; a different code or empty data changes
                            // nothing.
                            if (jsonObject.optString("code").equals("200") && !TextUtils.isEmpty(data)) {
                                Gson gson = new Gson();
                                // The anonymous TypeToken keeps the element type, so data is read
                                // as a JSON array of beans.
                                List<PukuSecondTitleBean> listPukuSecondTitleBean = gson.fromJson(data, new TypeToken<List<PukuSecondTitleBean>>() {
                                }.getType());
                                // clear and addAll keep the same list object, which the adapter
                                // reads directly.
                                pukuSecondTitleBeanList.clear();
                                pukuSecondTitleBeanList.addAll(listPukuSecondTitleBean);
                                ininView();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });


    }


    //二级分类标签页适配器
    public class FindCommunityPagerAdapter extends FragmentPagerAdapter {
        public FindCommunityPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        ArrayList<Fragment> list = new ArrayList<>();


        /**
         * FragmentPagerAdapter calls this only for a position that has no fragment yet; type 0 at
         * position 2 passes 1 and the third entry's id.
         */
        @Override
        public Fragment getItem(int position) {
            return new SpectraItemFragmentGridView(type+1,pukuSecondTitleBeanList.get(position).getId());
        }

        /**
         * An empty list gives no pages and no tabs.
         */
        @Override
        public int getCount() {
            return pukuSecondTitleBeanList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            //显示标题
            return pukuSecondTitleBeanList.get(position).getName();
        }
    }
}
