/*
 * Adapts a list of strings to rows inflated from item__find_selected. Binding sets no data, so
 * each row shows the layout as inflated.
 */
package com.telnoza.qinyitong.adapter;

import android.content.Context;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class SelectedAdapter extends HelperRecyclerViewAdapter<String> {


    public SelectedAdapter(Context context) {
        super(context, R.layout.item__find_selected);
    }



    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String itemData) {

    }
}
