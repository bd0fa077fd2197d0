/*
 * Lets the user pick a city from the global city list in MyApplication. The chosen name, id and
 * coordinates are written back into MyApplication's static fields, and the screen then closes.
 * getItems splits the cities into 22 per-letter lists, each led by a letter entry, and shows them
 * in an XRecyclerView with pinned headers. A header view above them holds the current city and a
 * grid of hot cities fetched over HTTP. The quick index bar turns a tapped letter's index into a
 * list position by summing the sizes of the earlier letter lists, so the letters array, the list
 * order and the switch cases must stay aligned. Typing in the search box swaps the full list for
 * the cities whose names contain the text, and clearing the box swaps back, while chosen names
 * also go into a saved recent-keyword list of at most 12 entries.
 */
package com.telnoza.qinyitong.activity.city;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.oushangfeng.pinnedsectionitemdecoration.PinnedHeaderItemDecoration;
import com.telnoza.qinyitong.Api;
import com.telnoza.qinyitong.MyApplication;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.adapter.city.CityListAdapter;
import com.telnoza.qinyitong.adapter.city.SelectCityItemAdapter;
import com.telnoza.qinyitong.adapter.city.SerchCityAdapter;
import com.telnoza.qinyitong.adapter.city.SerchTagAdapter;
import com.telnoza.qinyitong.base.BasesActivity;
import com.telnoza.qinyitong.model.City;
import com.telnoza.qinyitong.model.CityInfo;
import com.telnoza.qinyitong.model.RecentKeyWord;
import com.telnoza.qinyitong.model.SilderBarItem;
import com.telnoza.qinyitong.utils.KeybordS;
import com.telnoza.qinyitong.utils.QuickIndexBar;
import com.telnoza.qinyitong.utils.SharedPreferencesUtils;
import com.telnoza.qinyitong.utils.StringUtils;
import com.telnoza.qinyitong.utils.bar.ImmersionBar;
import com.zhouyou.http.EasyHttp;
import com.zhouyou.http.callback.ProgressDialogCallBack;
import com.zhouyou.http.exception.ApiException;
import com.zhouyou.recyclerview.XRecyclerView;
import com.zhouyou.recyclerview.adapter.BaseRecyclerViewAdapter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectCityActivity extends BasesActivity {
    @BindView(R.id.citycalce)
    TextView citycalce;
    /**
     * Unlike the bound fields around it, hotCity, getGspCity and gspCity live in the inflated list
     * header. They are looked up in initHeardView and stay null until it runs.
     */
    GridView hotCity;
    @BindView(R.id.serch_city)
    RecyclerView serchCity;
    @BindView(R.id.sr_key_world)
    EditText srKeyWorld;
    /**
     * Replaced by a new adapter on every search that finds at least one city.
     */
    SerchCityAdapter mAdapter;
    @BindView(R.id.qib)
    QuickIndexBar quickIndexBar;
    LinearLayout getGspCity;
    TextView gspCity;
    @BindView(R.id.recyclerview)
    XRecyclerView recyclerView;
    private CityListAdapter adapter;
    private SelectCityItemAdapter hotAdapter;
    PinnedHeaderItemDecoration mHeaderItemDecoration;
    /**
     * Shared between the list and moveToPosition, which scrolls through it so a letter's entry
     * lands at the top edge.
     */
    LinearLayoutManager linearLayoutManager;
    List<SilderBarItem> mItemDatas = new ArrayList<>();
    String keyWords;//关键词
    EditChangedListener editChangedListener;//editView 监听
    private List<String> keys;
    private SerchTagAdapter lookAfterAdapter;
    RecentKeyWord searchCity;
    private Animation myAlphaAnimation;
    /**
     * Each letter list holds its letter entry at index 0 followed by the cities whose initial is
     * that letter. There is no list for I, O, U or V. The lists only grow, so their sizes are the
     * offsets moveToPosition sums.
     */
    private ArrayList<City> citiesA = new ArrayList<>();
    private ArrayList<City> citiesB = new ArrayList<>();
    private ArrayList<City> citiesC = new ArrayList<>();
    private ArrayList<City> citiesD = new ArrayList<>();
    private ArrayList<City> citiesE = new ArrayList<>();
    private ArrayList<City> citiesF = new ArrayList<>();
    private ArrayList<City> citiesG = new ArrayList<>();
    private ArrayList<City> citiesH = new ArrayList<>();
    private ArrayList<City> citiesJ = new ArrayList<>();
    private ArrayList<City> citiesK = new ArrayList<>();
    private ArrayList<City> citiesL = new ArrayList<>();
    private ArrayList<City> citiesM = new ArrayList<>();
    private ArrayList<City> citiesN = new ArrayList<>();
    private ArrayList<City> citiesP = new ArrayList<>();
    private ArrayList<City> citiesQ = new ArrayList<>();
    private ArrayList<City> citiesR = new ArrayList<>();
    private ArrayList<City> citiesS = new ArrayList<>();
    private ArrayList<City> citiesT = new ArrayList<>();
    private ArrayList<City> citiesW = new ArrayList<>();
    private ArrayList<City> citiesX = new ArrayList<>();
    private ArrayList<City> citiesY = new ArrayList<>();
    private ArrayList<City> citiesZ = new ArrayList<>();
    /**
     * Copied from MyApplication.cityName once in initData. The header's current-city click looks
     * up this copy, not the live global.
     */
    private String cityName = "";
    private String letter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置共同沉浸式样式
        ImmersionBar.with(mContext).init();
        // The second call sets the bar up again with dark status bar text, which the plain init
        // above does not request.
        ImmersionBar.with(mContext).statusBarDarkFont(true, 0.1F).init();
    }

    @Override
    protected void initData() {
        // Later changes to MyApplication.cityName do not reach this field, so the current-city
        // label's click keeps using the name seen here.
        cityName = MyApplication.cityName;
        citycalce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        editChangedListener = new EditChangedListener();
        // Seeds the watcher's temp with the starting text so afterTextChanged never reads a null
        // temp.
        editChangedListener.getTemp(srKeyWorld.getText().toString().trim());//获取内容为空监听
        srKeyWorld.addTextChangedListener(editChangedListener);


        srKeyWorld.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Returning false for other actions
                // lets the EditText deal with them as usual.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeybordS.closeKeybord(srKeyWorld, mContext);
                    keyWords = srKeyWorld.getText().toString();
                    // Only the trimmed text is tested; the untrimmed text is what gets saved. The
                    // list itself is already filtered by the text watcher, so this step only
                    // records the keyword.
                    if (!StringUtils.isEmpty(keyWords.trim())) {
                        saveKeyWord(keyWords);
                    } else {
                        showToast("请输入正确搜索内容");
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initViews() {
        // The header view is added before any letter rows, so it holds position 0. The offsets in
        // moveToPosition count it as the extra 1 after the summed list sizes.
        initHeardView();
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setPullRefreshEnabled(false);//不可刷新
        recyclerView.setLoadingMoreEnabled(false);//不可加载更多
        mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1)
                .setDividerId(R.drawable.divider)
                .enableDivider(false)
                .disableHeaderClick(false)
                .create();

        recyclerView.addItemDecoration(mHeaderItemDecoration);
        adapter = new CityListAdapter(this);

        recyclerView.setAdapter(adapter);
        // getItems appends to the letter-list fields, so it must run only once per activity. A
        // second call would add a second letter entry and a second copy of every city.
        adapter.setListAll(getItems());
        adapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object item, int position) {
                // Letter entries are City objects too, so the cast holds for every row the adapter
                // reports.
                City info = (City) item;
                MyApplication.cityName = info.getName();
                MyApplication.cityId = info.getCityid() + "";
                // cityName and cityId are set before the coordinates are parsed. If lat or lng is
                // not a number, parseDouble throws NumberFormatException after those two globals
                // have already changed.
                MyApplication.latitude = Double.parseDouble(info.getLat());
                MyApplication.longitude = Double.parseDouble(info.getLng());
                // The tapped name is recorded as a recent keyword before the screen closes.
                saveKeyWord(info.getName());
                finish();
            }
        });
    }

    private void initHeardView() {
        // Passing the content root only supplies layout params; with attachToRoot false, the view
        // is attached by addHeaderView on the next line.
        View heardView = LayoutInflater.from(mContext).inflate(R.layout.activity_select_city_heard, (ViewGroup) mContext.findViewById(android.R.id.content), false);
        recyclerView.addHeaderView(heardView);
        gspCity = heardView.findViewById(R.id.gsp_city);
        getGspCity = heardView.findViewById(R.id.get_gsp_city);
        hotCity = heardView.findViewById(R.id.hot_city);
        // Starts an asynchronous request. The grid has no adapter until the response arrives and
        // succeeds.
        getHotCity();
        // Checked for null first so StringUtils.isEmpty is never given a null name. Otherwise the
        // label keeps whatever the header layout sets.
        if (MyApplication.cityName != null && !StringUtils.isEmpty(MyApplication.cityName)) {
            gspCity.setText(MyApplication.cityName);
        }
        // Index i in this array is case i in moveToPosition's switch. For example, "B" is index 2,
        // which scrolls past the A list. The letters I, O, U and V are left out, matching the
        // letter lists.
        String[] letters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "J", "K", "L", "M", "N", "P", "Q", "R", "S", "T", "W", "X", "Y", "Z"};
        quickIndexBar.setIndexArr(letters);
        quickIndexBar.setonTouchListener(new QuickIndexBar.onTouchListener() {
            @Override
            public void onTouchLetter(String letter, int position) {
                moveToPosition(position, letter);
            }
        });
        gspCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses the name captured in initData. getCityId closes the screen only if that
                // name matches a city in MyApplication.cityData.
                getCityId(cityName);
            }
        });
    }

    /**
     * 首字母 点击事件
     *
     * @param position
     */
    private void moveToPosition(int position, String letter) {
        //第一个可见位置
        int fir = linearLayoutManager.findFirstVisibleItemPosition();
        //最后一个可见位置
        int las = linearLayoutManager.findLastVisibleItemPosition();
        // s is the list's header row, before the letter lists. Each letter's header is brought to
        // the top edge, wherever the rows now on screen are: tapping B scrolls to citiesA.size() + 1.
        int s = 1;
        // fir and las are only logged; the scroll target does not depend on what is visible.
        Log.e("ceshi", fir + "--->" + position + "<----" + las + "----" + letter);
        // Worked example: if citiesA holds its letter entry plus 3 cities (size 4) and citiesB
        // holds 5, tapping C (index 3) scrolls to 5 + 4 + 1 = 10.
        switch (position) {
            case 0:
                // Index 0 ("#") scrolls to the header view at the very top.
                recyclerView.scrollToPosition(0);
                break;
            case 1:
                // Index 1 ("A") goes to position 1, the first row after the header view, which is
                // the A letter entry.
                recyclerView.scrollToPosition(1);
                break;
            case 2:
                linearLayoutManager.scrollToPositionWithOffset(citiesA.size() + s, 0);
                break;
            case 3:
                linearLayoutManager.scrollToPositionWithOffset(citiesB.size() + citiesA.size() + s, 0);
                break;
            case 4:
                linearLayoutManager.scrollToPositionWithOffset(citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 5:
                linearLayoutManager.scrollToPositionWithOffset(citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 6:
                linearLayoutManager.scrollToPositionWithOffset(citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 7:
                linearLayoutManager.scrollToPositionWithOffset(citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 8:
                linearLayoutManager.scrollToPositionWithOffset(citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 9:
                linearLayoutManager.scrollToPositionWithOffset(citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 10:
                linearLayoutManager.scrollToPositionWithOffset(citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 11:
                linearLayoutManager.scrollToPositionWithOffset(citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 12:
                linearLayoutManager.scrollToPositionWithOffset(citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 13:
                linearLayoutManager.scrollToPositionWithOffset(citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 14:
                linearLayoutManager.scrollToPositionWithOffset(citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 15:
                linearLayoutManager.scrollToPositionWithOffset(citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 16:
                linearLayoutManager.scrollToPositionWithOffset(citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 17:
                linearLayoutManager.scrollToPositionWithOffset(citiesR.size() + citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 18:
                linearLayoutManager.scrollToPositionWithOffset(citiesS.size() + citiesR.size() + citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 19:
                linearLayoutManager.scrollToPositionWithOffset(citiesT.size() + citiesS.size() + citiesR.size() + citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 20:
                linearLayoutManager.scrollToPositionWithOffset(citiesW.size() + citiesT.size() + citiesS.size() + citiesR.size() + citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 21:
                linearLayoutManager.scrollToPositionWithOffset(citiesX.size() + citiesW.size() + citiesT.size() + citiesS.size() + citiesR.size() + citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
            case 22:
                linearLayoutManager.scrollToPositionWithOffset(citiesY.size() + citiesX.size() + citiesW.size() + citiesT.size() + citiesS.size() + citiesR.size() + citiesQ.size() + citiesP.size() + citiesN.size() + citiesM.size() + citiesL.size() + citiesK.size() + citiesJ.size() + citiesH.size() + citiesG.size() + citiesF.size() + citiesE.size() + citiesD.size() + citiesC.size() + citiesB.size() + citiesA.size() + s, 0);
                break;
        }
    }

    /**
     * 获取数据集合
     *
     * @return
     */
    public List<City> getItems() {
        // Each letter entry is a City built with the letter as its name and 1 as its second
        // argument. It is added at index 0 so it stays ahead of the cities appended below.
        citiesA.add(0, new City("A", 1));
        citiesB.add(0, new City("B", 1));
        citiesC.add(0, new City("C", 1));
        citiesD.add(0, new City("D", 1));
        citiesE.add(0, new City("E", 1));
        citiesF.add(0, new City("F", 1));
        citiesG.add(0, new City("G", 1));
        citiesH.add(0, new City("H", 1));
        citiesJ.add(0, new City("J", 1));
        citiesK.add(0, new City("K", 1));
        citiesL.add(0, new City("L", 1));
        citiesM.add(0, new City("M", 1));
        citiesN.add(0, new City("N", 1));
        citiesP.add(0, new City("P", 1));
        citiesQ.add(0, new City("Q", 1));
        citiesR.add(0, new City("R", 1));
        citiesS.add(0, new City("S", 1));
        citiesT.add(0, new City("T", 1));
        citiesW.add(0, new City("W", 1));
        citiesX.add(0, new City("X", 1));
        citiesY.add(0, new City("Y", 1));
        citiesZ.add(0, new City("Z", 1));
        List<City> list = new ArrayList<>();

        for (int i = 0; i < MyApplication.cityData.size(); i++) {
            // The type is set on the shared objects in MyApplication.cityData itself, so the
            // change stays visible to every other reader of that list.
            MyApplication.cityData.get(i).setInfoType(2);
            // Initials must match exactly in lowercase. A city whose initial is uppercase, or is
            // i, o, u or v, lands in no letter list and is not shown. A string equals at most one
            // of these letters, so no city is added twice.
            if (MyApplication.cityData.get(i).getInitial().equals("a")) {
                citiesA.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("b")) {
                citiesB.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("c")) {
                citiesC.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("d")) {
                citiesD.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("e")) {
                citiesE.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("f")) {
                citiesF.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("g")) {
                citiesG.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("h")) {
                citiesH.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("j")) {
                citiesJ.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("k")) {
                citiesK.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("l")) {
                citiesL.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("m")) {
                citiesM.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("n")) {
                citiesN.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("p")) {
                citiesP.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("q")) {
                citiesQ.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("r")) {
                citiesR.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("s")) {
                citiesS.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("t")) {
                citiesT.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("w")) {
                citiesW.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("x")) {
                citiesX.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("y")) {
                citiesY.add(MyApplication.cityData.get(i));
            }
            if (MyApplication.cityData.get(i).getInitial().equals("z")) {
                citiesZ.add(MyApplication.cityData.get(i));
            }
        }

        // This append order is the order the positions in moveToPosition are summed in; changing
        // one without the other scrolls to the wrong letter.
        list.addAll(citiesA);
        list.addAll(citiesB);
        list.addAll(citiesC);
        list.addAll(citiesD);
        list.addAll(citiesE);
        list.addAll(citiesF);
        list.addAll(citiesG);
        list.addAll(citiesH);
        list.addAll(citiesJ);
        list.addAll(citiesK);
        list.addAll(citiesL);
        list.addAll(citiesM);
        list.addAll(citiesN);
        list.addAll(citiesP);
        list.addAll(citiesQ);
        list.addAll(citiesR);
        list.addAll(citiesS);
        list.addAll(citiesT);
        list.addAll(citiesW);
        list.addAll(citiesX);
        list.addAll(citiesY);
        list.addAll(citiesZ);

        return list;
    }

    private void getHotCity() {
        // The callback runs after the request completes. Until then the hot-city grid is empty.
        EasyHttp.post(Api.hotCity).sign(false)
                .timeStamp(false)
                .execute(new ProgressDialogCallBack<String>(null, true, true) {
                    @Override
                    public void onError(ApiException e) {
                        // Errors are only passed to the base callback, and the grid stays without
                        // an adapter.
                        super.onError(e);
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.e("getHotCity", "getHotCity====" + response);
                        JSONObject object;
                        try {
                            object = new JSONObject(response);
                            String data = object.optString("data");
                            String msg = object.optString("msg");
                            String code = object.optString("code");
                            // code is compared as the string "1"; any other value leaves the grid
                            // unset.
                            if (data != null && code.equals("1")) {
                                Gson gson=new Gson();
                                final List<CityInfo> mdata = new ArrayList<>();
                                // data is parsed as a single CityInfo object, so the grid's list
                                // holds exactly one entry. The adapter is rebuilt from that list
                                // on each success.
                                mdata.add(gson.fromJson(data,CityInfo.class));
                                hotAdapter=new SelectCityItemAdapter(mContext,mdata);
                                hotCity.setAdapter(hotAdapter);
                                hotCity.setOnItemClickListener(new AdapterView.OnItemClickListener(){
                                    @Override
                                    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                        // finish() only schedules closing and does not return from
                                        // this method, so the saveKeyWord call below still runs
                                        // even when a city matched.
                                        getCityId(mdata.get(i).getName());
                                        saveKeyWord(mdata.get(i).getName());
                                    }
                                });
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is only printed, and the grid keeps no adapter.
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 保存搜索关键词
     *
     * @param result
     */
    void saveKeyWord(String result) {
        // Keywords are saved in the preference file named "searchs".
        SharedPreferencesUtils mSpUtils = new SharedPreferencesUtils(mContext, "searchs");
        // This local shadows the searchCity field. It is the same object held in
        // MyApplication.serchCity, which must already exist with a non-null key list.
        RecentKeyWord searchCity = MyApplication.serchCity;
        // A name already in the list is ignored entirely; it is not moved to the front.
        if (!searchCity.getKeys().contains(result)) {
            //不包含相同关键字是
            if (searchCity.getKeys().size() >= 12) {
                // Worked example: with 12 keys, index 11 (the oldest, since new keys go to index
                // 0) is removed. Inserting the new key then brings the count back to 12.
                searchCity.getKeys().remove(searchCity.getKeys().size() - 1);
            }
            // Newest keyword first.
            searchCity.getKeys().add(0, result);
            MyApplication.serchCity = searchCity;
            // Saved under the key "search_city" so the list persists past this process.
            mSpUtils.setObject("search_city", searchCity);
        }
    }

    private void getCityId(String cityName) {
        // The cities themselves, not getItems, which would add another header and copy of the
        // cities to the letter lists.
        List<City> mdata = MyApplication.cityData;
        String cityId = "";
        // The loop has no break, so every city with this name sets the globals and calls finish().
        // If names repeat, the last match's id and coordinates win.
        for (City info : mdata) {
            // Only the city of that very name is chosen; with no name (none chosen yet) nothing is.
            if (info.getName().equals(cityName)) {
                cityId = info.getCityid() + "";
                MyApplication.cityId = cityId;
                MyApplication.cityName = info.getName();
                // parseDouble throws NumberFormatException on non-numeric coordinates, after
                // cityId and cityName have already been set.
                MyApplication.latitude = Double.parseDouble(info.getLat());
                MyApplication.longitude = Double.parseDouble(info.getLng());
                Log.e("cityid", info.getCityid() + "-----------" + info.getName());
                finish();
            }
        }
    }

    private void selectAderss(String address) {
        // Shows the result list and hides the full list right away. The else branch below restores
        // the full list when nothing matches.
        serchCity.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        List<City> data = new ArrayList<>();
        for (int i = 0; i < MyApplication.cityData.size(); i++) {
            // String.contains is a case-sensitive substring test, so for example "州" matches every
            // name containing that character.
            if (MyApplication.cityData.get(i).getName().contains(address)) {
                data.add(MyApplication.cityData.get(i));
            }
        }
        if (data.size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(mContext);
            manager.setAutoMeasureEnabled(true);
            manager.setOrientation(LinearLayoutManager.VERTICAL);
            serchCity.setLayoutManager(manager);
            // A fresh adapter and click listener are built on each call, so the results always
            // reflect the latest text.
            mAdapter = new SerchCityAdapter();
            mAdapter.setData(data, mContext);
            serchCity.setAdapter(mAdapter);
            mAdapter.setMyClickListener(new SerchCityAdapter.MyClickListener() {
                @Override
                public void OntopicClickListener(View view, City pos, int num) {
                    // Unlike a tap in the full list or the hot-city grid, choosing a search result
                    // does not save the name as a recent keyword.
                    MyApplication.cityName = pos.getName();
                    MyApplication.cityId = pos.getCityid() + "";
                    MyApplication.latitude = Double.parseDouble(pos.getLat());
                    MyApplication.longitude = Double.parseDouble(pos.getLng());
                    finish();
                }
            });
        } else {
            // With no match, the full list comes back and a toast is shown, on every keystroke
            // that finds nothing.
            serchCity.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            showToast("没有您要搜索的城市");
        }
    }


    //EditView 实时监听
    class EditChangedListener implements TextWatcher {
        /**
         * Holds the text seen before the latest change. It decides in afterTextChanged whether to
         * search or show the full list.
         */
        private CharSequence temp;
        private int editStart;
        private int editEnd;
        private final int charMaxNum = 10;

        /**
         * Sets temp directly, used once in initData before the watcher is attached.
         */
        public void getTemp(String temp) {

            this.temp = temp;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Records the CharSequence passed in before each edit, for the emptiness check after
            // it.
            temp = s;
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // A non-empty temp runs a search on the box's full current text; otherwise the full
            // letter list is shown and the results list hidden.
            if (temp.length() > 0) {
                // The untrimmed text is searched, so leading or trailing spaces must appear in a
                // city name to match.
                keyWords = srKeyWorld.getText().toString();
                selectAderss(keyWords);
            } else {
                // Restores the full list without clearing the results adapter; the next search
                // replaces it.
                recyclerView.setVisibility(View.VISIBLE);
                serchCity.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_select_city;
    }
}
