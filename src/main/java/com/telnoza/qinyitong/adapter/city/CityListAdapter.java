/*
 * Lists City entries using two layouts, item_dectoration_data and item_dectoration_header.
 * checkLayout picks one for each item, and both put the city name into tv_title.
 */
package com.telnoza.qinyitong.adapter.city;

import android.content.Context;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.City;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class CityListAdapter extends HelperRecyclerViewAdapter<City> {
    public CityListAdapter(Context context) {
        super(context,R.layout.item_dectoration_data,R.layout.item_dectoration_header);
    }


    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, City city) {
        // Types 1 and 2 set the same text. Any other type leaves tv_title unchanged.
        if (city.getInfoType() == 1) {
            holder.setText(R.id.tv_title,city.getName());
        } else if (city.getInfoType() == 2) {
            holder.setText(R.id.tv_title,city.getName());
        }
    }

    @Override
    public int checkLayout(City city, int position) {
        if (city.getInfoType()==1){
            if (position==0){
                return 0;
            }else {
                return 1;
            }
        }else {
            return 0;
        }
    }
}
