package com.telnoza.qinyitong.adapter;

import android.content.Context;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * Adapts a list of strings to rows inflated from item_service. Binding sets no data, so each row
 * shows the layout as inflated.
 */
public class ServiceAdapter extends HelperRecyclerViewAdapter<String> {


    public ServiceAdapter(Context context) {
        super(context, R.layout.item_service);
    }



    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String itemData) {

    }
}
