/*
 * Builds one section row per musician group. It sets the group name, hides more_layout and fills a
 * nested RecyclerView with a new MusicmanItemAdapter that shares the same
 * PukkuMusicManItemCallback. The more button sends the group and position to
 * onGridAddMoreClickCallback.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.PukkuMusicManItemCallback;
import com.telnoza.qinyitong.model.puku.MusicianBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicGridAdapter extends HelperRecyclerViewAdapter<MusicianBean.SingleDataBean> {
    private PukkuMusicManItemCallback pukkuMusicManItemCallback;
    public MusicGridAdapter(Context context, PukkuMusicManItemCallback pukkuMusicManItemCallback) {
        super(context, R.layout.heard_spectra);
        this.pukkuMusicManItemCallback = pukkuMusicManItemCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final MusicianBean.SingleDataBean item) {

        RecyclerView view = holder.getView(R.id.musicman_item_recycler);
        holder.setText(R.id.musicman_item_title,item.getName());
        holder.getView(R.id.more_layout).setVisibility(View.GONE);
        // A new inner adapter is made on every bind, so a recycled row always gets a fresh adapter
        // holding only the current group's entries.
        MusicmanItemAdapter adapter = new MusicmanItemAdapter(mContext, pukkuMusicManItemCallback);

        holder.getView(R.id.musicman_item_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pukkuMusicManItemCallback.onGridAddMoreClickCallback(item,position);
            }
        });

        // getData must not be null. The "more" button hides when the section has fewer than 6
        // entries; with 5 it hides, with 6 it shows (also on a recycled row that hid it).
        if (item.getData().size()<6){
            holder.setVisible(R.id.musicman_item_more,false);
        } else {
            holder.setVisible(R.id.musicman_item_more,true);
        }

        // The group's entries are loaded into the inner adapter before it is attached to the
        // nested view.
        adapter.setListAll(item.getData());
        view.setAdapter(adapter);
    }


}
