/*
 * Feeds a list of posts to a RecyclerView, inflating item_recycler_base rows as
 * RecyclerItemViewHolder and giving each bound row this adapter, the shared video helper, its
 * builder and then the post at that position. The helper pair comes from outside through
 * setVideoHelper, and the post list can be swapped through setListData; both are read at bind
 * time, so a later bind sees the newest values.
 */
package com.telnoza.qinyitong.GSYpackage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.List;

/**
 * Posts with inline video: each row is a RecyclerItemViewHolder sharing one video helper.
 */
public class RecyclerBaseAdapter extends RecyclerView.Adapter<RecyclerItemViewHolder> {

    private List<MineSendsTieZiBean> itemDataList;
    private final Context context;
    private GSYVideoHelper smallVideoHelper;
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public RecyclerBaseAdapter(Context context, List<MineSendsTieZiBean> itemDataList) {
        this.context = context;
        this.itemDataList = itemDataList;
    }

    @Override
    public RecyclerItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerItemViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_recycler_base, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerItemViewHolder holder, int position) {
        // Adapter and helper are pushed on every bind, not when the holder is made, so a reused
        // holder picks up a helper set after it was created; until setVideoHelper is called both
        // helper values are null.
        holder.setRecyclerBaseAdapter(this);
        holder.setVideoHelper(smallVideoHelper, gsySmallVideoHelperBuilder);
        holder.onBind(position, itemDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return itemDataList.size();
    }

    public void setListData(List<MineSendsTieZiBean> itemDataList) {
        this.itemDataList = itemDataList;
    }

    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }
}
