/*
 * Shows one tab of score listings, chosen by the two type values, in a pull-to-refresh list. When
 * type2 is 84 the list is a grid of musician groups. Otherwise it is a list of single scores, with
 * a header of hot collections and a footer link. Each refresh posts both types to the score home
 * endpoint, parses the reply's data field into the bean that matches the branch chosen in
 * initView, and fills that branch's adapters. Taps open detail or list screens and pass the types
 * on as extras.
 */
package com.telnoza.qinyitong.fragment.spectral;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicAboutOrHotListActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArrayDetailsActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicMansDetailsListActivity;
import com.telnoza.qinyitong.activity.yuepu.MusicMansListActivity;
import com.telnoza.qinyitong.adapter.find.SpectralAdapter;
import com.telnoza.qinyitong.adapter.yuepu.HotSpectralAdapter;
import com.telnoza.qinyitong.adapter.yuepu.MusicGridAdapter;
import com.telnoza.qinyitong.interfaces.puku.PuKuHotCallback;
import com.telnoza.qinyitong.interfaces.puku.PukkuMusicManItemCallback;
import com.telnoza.qinyitong.interfaces.puku.SpectralAdapterItem3Callback;
import com.telnoza.qinyitong.model.puku.MusicianBean;
import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;
import com.telnoza.qinyitong.utils.GsonUtils;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SpectraItemFragmentGridView extends Fragment {
    /**
     * Bound in onCreateView before initView runs. initView and every refresh callback use it, so
     * it must not be read before binding.
     */
    @BindView(R.id.quku_xrecycler_spec)
    XRecyclerView qukuXrecycler;
    /**
     * Created only when type2 is 84. The adapters and header views below are created only in the
     * other case.
     */
    MusicGridAdapter musicGridAdapter;
    /**
     * Read back from the arguments in onCreateView, so the value survives re-creation through the
     * no-argument constructor.
     */
    int type1;
    int type2;
    SpectralAdapter spectralAdapter;
    RecyclerView hotRecycler;
    LinearLayout getMore;
    HotSpectralAdapter hotSpectralAdapter;
    LinearLayout head_hot_layout;
    LinearLayout get_more_footer;

    /**
     * Used when the system re-creates the fragment. The types then come from the arguments set by
     * the other constructor.
     */
    public SpectraItemFragmentGridView() {
    }

    /**
     * type1 and type2 are sent as the "type" and "child_type" request params. They are also passed
     * as extras to every activity opened from here, and kept in the arguments so a fragment the
     * system re-creates gets them back.
     */
    public SpectraItemFragmentGridView(int type1, int type2) {
        this.type1 = type1;
        this.type2 = type2;
        Bundle args = new Bundle();
        args.putInt("type1", type1);
        args.putInt("type2", type2);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep what the constructor set, which is 0 for both after
        // the no-argument constructor.
        if (getArguments() != null) {
            type1 = getArguments().getInt("type1");
            type2 = getArguments().getInt("type2");
        }
        View view = inflater.inflate(R.layout.fragment_spectral_item, null);
        // Binding must come before initView, which uses qukuXrecycler at once.
        ButterKnife.bind(this, view);
        initView(view);
        return view;
    }


    /**
     * Builds one of two layouts depending on type2, then hooks pull-to-refresh to getData.
     * Load-more is turned off, so every load replaces the lists instead of adding pages.
     */
    private void initView(View view) {
        qukuXrecycler.setLoadingMoreEnabled(false);
        qukuXrecycler.setRefreshProgressStyle(17);
        qukuXrecycler.setLoadingMoreProgressStyle(17);
        if (type2 == 84) {
            musicGridAdapter = new MusicGridAdapter(getActivity(), new PukkuMusicManItemCallback() {

                @Override
                public void onGridItemClickCallback(MusicianBean.SingleDataBean.DataBean item, int position) {
                    startActivity(new Intent(getActivity(), MusicMansDetailsListActivity.class)
                            .putExtra("musicmanId", item.getId())
                            .putExtra("type1", type1)
                            .putExtra("type2", type2));
                }

                @Override
                public void onGridAddMoreClickCallback(MusicianBean.SingleDataBean item, int position) {
                    Intent intent = new Intent(getActivity(), MusicMansListActivity.class);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2",type2);
                    // Takes the category from the group's first item, so the "more" tap expects a
                    // group with at least one item; an empty group would throw here.
                    intent.putExtra("musicman", item.getData().get(0).getMusical_type());
                    getActivity().startActivity(intent);
                }
            });
            qukuXrecycler.setAdapter(musicGridAdapter);
            // Grid mode has no footer link, so the footer is hidden.
            view.findViewById(R.id.get_maore_spectra).setVisibility(View.GONE);
        } else {
            LayoutInflater inflater = LayoutInflater.from(getActivity());
            // The content view is passed only so the header's layout params resolve. The false
            // flag keeps the header detached until addHeaderView adds it to the list.
            View mViewHead = inflater.inflate(R.layout.heard_spectra, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
            head_hot_layout = mViewHead.findViewById(R.id.head_hot_layout);
            hotRecycler = mViewHead.findViewById(R.id.musicman_item_recycler);
            getMore = mViewHead.findViewById(R.id.musicman_item_more);
            get_more_footer = view.findViewById(R.id.get_maore_spectra);
            // The hot adapter's load-more callback is empty; only item taps are handled.
            hotSpectralAdapter = new HotSpectralAdapter(getActivity(), new PuKuHotCallback() {

                @Override
                public void grildItemClickCallback(PuKuBeanReManBean.CollectionBean collectionBean, int position) {
                    Intent intent = new Intent(getActivity(), MusicArrayDetailsActivity.class);
                    intent.putExtra("musicId", collectionBean.getId());
                    getActivity().startActivity(intent);
                }

                @Override
                public void grildLoadMoreCallback() {

                }
            });
            // The hot adapter starts with an empty list, so the header can be added before the
            // first reply arrives.
            List<PuKuBeanReManBean.CollectionBean> collectionBeanList = new ArrayList<>();
            hotSpectralAdapter.setListAll(collectionBeanList);
            hotRecycler.setAdapter(hotSpectralAdapter);
            qukuXrecycler.addHeaderView(mViewHead);
            // For single-score rows, a tap opens the detail screen with the id, the score URL and
            // both types, while the play button opens the score URL in the web view screen.
            spectralAdapter = new SpectralAdapter(getActivity(), new SpectralAdapterItem3Callback() {
                @Override
                public void ItemClickCallback(PuKuBeanReManBean.SingleDataBean itembean, int position) {
                    Intent intent = new Intent(getActivity(), MusicArraySingleDetailsActivity.class);
                    intent.putExtra("musicId", itembean.getId());
                    intent.putExtra("musicurl", itembean.getStaff_url());
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    startActivity(intent);
                }

                @Override
                public void ItemPlayCallback(PuKuBeanReManBean.SingleDataBean itembean, int position) {
                    Intent intentWeb = new Intent(getActivity(), X5WebActivity.class);
                    intentWeb.putExtra("musicurl", itembean.getStaff_url());
                    startActivity(intentWeb);
                }
            });
            qukuXrecycler.setAdapter(spectralAdapter);

            //热门点击更多
            getMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getActivity(), MusicAboutOrHotListActivity.class);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    getActivity().startActivity(intent);
                }
            });
            //底部更多
            get_more_footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same target screen and extras as the header link, so both links lead to the
                    // same hot list.
                    Intent intent = new Intent(getActivity(), MusicAboutOrHotListActivity.class);
                    intent.putExtra("type1", type1);
                    intent.putExtra("type2", type2);
                    getActivity().startActivity(intent);
                }
            });
        }
        // Set in both branches. A fetch happens only through onRefresh, and onLoadMore stays empty
        // because load-more is disabled above.
        qukuXrecycler.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                getData();
            }

            @Override
            public void onLoadMore() {

            }
        });
    }

    /**
     * Posts type and child_type as strings, with signing and the timestamp turned off for this
     * request. The list's refresh state is ended in onError and on each path through onSuccess.
     */
    private void getData() {
        EasyHttp.post(Api.pukuHome)
                .params("type", type1 + "")
                .params("child_type", type2 + "")
                .sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        // super runs first so the callback's own error handling still happens, and
                        // then the spinner is stopped.
                        super.onError(e);
                        qukuXrecycler.refreshComplete();
                    }

                    @Override
                    public void onSuccess(String s) {
                        try {
                            Log.e("response", s);
                            JSONObject json = new JSONObject(s);
                            // The data field is kept as raw JSON text and parsed below into the
                            // bean for the current mode. optString gives an empty string when the
                            // field is absent.
                            String data = json.optString("data");
                            // Every reply ends the refresh: code "200" once its rows are shown,
                            // other codes and JSON errors as they are.
                            if (json.optString("code").equals("200")) {
                                // Must match the branch taken in initView, because only that
                                // branch's adapter exists. type2 is set before initView and is not
                                // written again afterwards.
                                if (type2 == 84) {
                                    MusicianBean beanEasyData = new GsonUtils<MusicianBean>()
                                            .getBeanEasyData(data, MusicianBean.class);
                                    // 得到解析的对象
                                    musicGridAdapter.setListAll(beanEasyData.getSingleData());
                                    qukuXrecycler.refreshComplete();
                                } else {
                                    PuKuBeanReManBean beanEasyData = new GsonUtils<PuKuBeanReManBean>()
                                            .getBeanEasyData(data, PuKuBeanReManBean.class);
                                    List<PuKuBeanReManBean.CollectionBean> collection = beanEasyData.getCollection();
                                    List<PuKuBeanReManBean.SingleDataBean> singleData = beanEasyData.getSingleData();
                                    hotSpectralAdapter.setListAll(collection);
                                    // With zero hot items the whole header is hidden. With 1 to 5
                                    // items the header stays but the "more" link is hidden, and 6
                                    // or more show both; for example, 4 items give a header with
                                    // no "more" link. Each refresh sets both views again.
                                    if (collection.size()==0){
                                        head_hot_layout.setVisibility(View.GONE);
                                    }else if (collection.size()<6){
                                        head_hot_layout.setVisibility(View.VISIBLE);
                                        getMore.setVisibility(View.GONE);
                                    }else{
                                        head_hot_layout.setVisibility(View.VISIBLE);
                                        getMore.setVisibility(View.VISIBLE);
                                    }
                                    // The main list is filled only after the header and its "more"
                                    // link have been set.
                                    spectralAdapter.setListAll(singleData);
                                    qukuXrecycler.refreshComplete();
                                }
                            } else {
                                qukuXrecycler.refreshComplete();
                            }
                        } catch (JSONException e) {
                            // A JSON error is only printed, and the lists keep their previous
                            // content.
                            e.printStackTrace();
                            qukuXrecycler.refreshComplete();
                        }
                    }
                });

    }

    /**
     * The list is put into the refreshing state each time the fragment starts. Data is fetched
     * only through the onRefresh listener set in initView. The null check covers a start that
     * happens before the view is bound.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (qukuXrecycler != null) {
            qukuXrecycler.setRefreshing(true);
        }
    }
}
