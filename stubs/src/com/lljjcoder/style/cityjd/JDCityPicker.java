/*
 * Stand-in for the lljjcoder city picker library's JDCityPicker (not served): a small working
 * replacement. showCityPicker() shows the provinces in a platform list dialog, then the chosen
 * province's cities, then (for ShowType.PRO_CITY_DIS) the city's districts, and hands the choice to
 * OnCityItemClickListener.onSelected; backing out of a list calls onCancel. Its data is the small
 * file src/main/res/raw/jd_city_data.json, a JSON array of provinces
 * {"id","name","cityList":[{"id","name","cityList":[{"id","name"}]}]}.
 */
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * The picker must get init(context) first, because choose() and data() both read context. Each
 * level opens a new AlertDialog, and its click handler calls choose for the next level, so the
 * chosen province and city are kept in closures until onSelected. The province array is parsed
 * once from the raw resource jd_city_data and cached in provinces. A read or JSON error there
 * becomes an IllegalStateException. A level with no cityList shows an empty list, and cancelling
 * the dialog of any level calls onCancel.
 */
public class JDCityPicker {
    private Context context;
    private JDCityConfig config = new JDCityConfig.Builder().build();
    private OnCityItemClickListener listener;
    private JSONArray provinces;

    public void init(Context context) {
        this.context = context;
    }

    public void setConfig(JDCityConfig config) {
        this.config = config;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        this.listener = listener;
    }

    public void showCityPicker() {
        choose("省份", data(), new Chosen() {
            @Override
            public void on(final JSONObject province) {
                choose("城市", province.optJSONArray("cityList"), new Chosen() {
                    @Override
                    public void on(final JSONObject city) {
                        final ProvinceBean provinceBean = new ProvinceBean(province.optString("id"), province.optString("name"));
                        final CityBean cityBean = new CityBean(city.optString("id"), city.optString("name"));
                        if (config.getShowType() != JDCityConfig.ShowType.PRO_CITY_DIS) {
                            if (listener != null) listener.onSelected(provinceBean, cityBean, null);
                            return;
                        }
                        choose("区县", city.optJSONArray("cityList"), new Chosen() {
                            @Override
                            public void on(JSONObject district) {
                                if (listener != null) listener.onSelected(provinceBean, cityBean,
                                        new DistrictBean(district.optString("id"), district.optString("name")));
                            }
                        });
                    }
                });
            }
        });
    }

    private interface Chosen {
        void on(JSONObject item);
    }

    private void choose(String title, final JSONArray items, final Chosen chosen) {
        final int count = items == null ? 0 : items.length();
        String[] names = new String[count];
        for (int i = 0; i < count; i++) names[i] = items.optJSONObject(i).optString("name");
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen.on(items.optJSONObject(which));
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (listener != null) listener.onCancel();
                    }
                })
                .show();
    }

    private JSONArray data() {
        if (provinces != null) return provinces;
        int id = context.getResources().getIdentifier("jd_city_data", "raw", context.getPackageName());
        try (InputStream in = context.getResources().openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            provinces = new JSONArray(out.toString("UTF-8"));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("city data res/raw/jd_city_data.json", e);
        }
        return provinces;
    }
}
