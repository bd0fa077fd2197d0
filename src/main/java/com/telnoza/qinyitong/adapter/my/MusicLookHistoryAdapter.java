/*
 * Fills each history row with a cover image, title, name, view count and a badge shown only when
 * is_vip is "1". Taps on the whole row and on music_paly are forwarded to the callback given at
 * construction, together with the bound item and its position, so the host decides what opening
 * the details or playing means.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.my.YuePuItemClickCallback;
import com.telnoza.qinyitong.model.personal.YuePuListItemBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicLookHistoryAdapter extends HelperRecyclerViewAdapter<YuePuListItemBean> {

    private YuePuItemClickCallback yuePuItemClickCallback;

    public MusicLookHistoryAdapter(Context context, YuePuItemClickCallback yuePuItemClickCallback) {
        super(context, R.layout.item_music_history);
        this.yuePuItemClickCallback = yuePuItemClickCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final YuePuListItemBean item) {

        Glide.with(mContext.getApplicationContext()).load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.item_img));

        holder.setText(R.id.item_title, item.getTitle());
        holder.setText(R.id.item_name, item.getName());
        holder.setText(R.id.item_playtime, item.getViews());

        // Only the exact string "1" shows the badge, and getIs_vip() must not be null. Both
        // branches set visibility, so a recycled row never keeps an old badge.
        if (item.getIs_vip().equals("1")) {
            holder.setVisible(R.id.item_vipimg, true);
        } else {
            holder.setVisible(R.id.item_vipimg, false);
        }

        // position is captured when the row is bound. The callback gets that index, which stays
        // current only while the list is rebound after inserts or removals.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yuePuItemClickCallback.ItemClickDetail(item, position);
            }
        });

        holder.setOnClickListener(R.id.music_paly, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                yuePuItemClickCallback.MusicPlay(item, position);
            }
        });
    }
}
