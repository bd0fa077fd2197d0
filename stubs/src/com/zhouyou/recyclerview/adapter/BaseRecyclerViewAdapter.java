/*
 * Stand-in for EasyXRecyclerView's BaseRecyclerViewAdapter (not served): a RecyclerView adapter
 * over a list, reporting item clicks.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {
    protected Context mContext;
    protected List<T> mList = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public BaseRecyclerViewAdapter(Context context) {
        mContext = context;
    }

    /** Shows these items in place of the ones shown; false when the list is empty. */
    public boolean setListAll(List<T> list) {
        mList = new ArrayList<>();
        if (list != null) mList.addAll(list);
        notifyDataSetChanged();
        return !mList.isEmpty();
    }

    public T getData(int position) {
        return mList.get(position);
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public void onBindViewHolder(HelperRecyclerViewHolder holder, int position) {
        T item = mList.get(position);
        holder.getItemView().setOnClickListener(onItemClickListener == null ? null
                : v -> onItemClickListener.onItemClick(v, item, position));
        bindData(holder, position, item);
    }

    protected abstract void bindData(HelperRecyclerViewHolder holder, int position, T item);

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }
}
