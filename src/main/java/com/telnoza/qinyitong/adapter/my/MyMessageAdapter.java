/*
 * Holds a list of strings and inflates one item_my_message row for each. The string itself is
 * never written into any view, so each row shows only the layout's own content.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MyMessageAdapter extends HelperRecyclerViewAdapter<String> {
    public MyMessageAdapter(Context context) {
        super(context, R.layout.item_my_message);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, String item) {

    }
}
