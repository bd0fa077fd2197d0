/*
 * Stand-in for EasyXRecyclerView's HelperRecyclerViewAdapter (not served): inflates one of the
 * given layouts per item (checkLayout picks its index) and hands each row to HelperBindData.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

public abstract class HelperRecyclerViewAdapter<T> extends BaseRecyclerViewAdapter<T> {
    private final int[] layoutIds;

    public HelperRecyclerViewAdapter(Context context, int... layoutIds) {
        super(context);
        this.layoutIds = layoutIds;
    }

    /** The index, into the constructor's layouts, of the layout for this item. */
    public int checkLayout(T item, int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return checkLayout(mList.get(position), position);
    }

    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(LayoutInflater.from(mContext).inflate(layoutIds[viewType], parent, false));
    }

    @Override
    protected void bindData(HelperRecyclerViewHolder holder, int position, T item) {
        HelperBindData(holder, position, item);
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder holder, int position, T item);
}
