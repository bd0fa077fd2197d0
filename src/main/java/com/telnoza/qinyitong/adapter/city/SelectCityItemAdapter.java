/*
 * Backs a grid with a list of CityInfo, inflating item_hot_city cells and filling each cell's text
 * with the city name at that position.
 */
package com.telnoza.qinyitong.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.CityInfo;

import java.util.List;

/**
 * The hot-city grid of the city screen: one name per cell.
 */
public class SelectCityItemAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * The caller's list is kept by reference, not copied.
     */
    private final List<CityInfo> mData;

    public SelectCityItemAdapter(Context context, List<CityInfo> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // There is no stable id, so the position doubles as the id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is and only a fresh one is inflated; the name is set in
        // both cases.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_hot_city, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.hot_city_name)).setText(mData.get(position).getName());
        return convertView;
    }
}
