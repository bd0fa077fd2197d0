/*
 * Adapter for collected posts on the item_my_post row layout; HelperBindData sets no views, so
 * each row shows the layout exactly as inflated, with no item data.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.personal.CollectionTieZiBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class CollectionPostAdapter extends HelperRecyclerViewAdapter<CollectionTieZiBean> {
    public CollectionPostAdapter(Context context) {
        super(context, R.layout.item_my_post);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, CollectionTieZiBean collectionTieZiBean) {

    }
}
