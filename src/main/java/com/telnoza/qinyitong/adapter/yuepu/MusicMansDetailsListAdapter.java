/*
 * Binds String items without showing any of their text, alternating between two layouts by
 * position. Every row tap opens MusicArraySingleDetailsActivity with no extras.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.yuepu.MusicArraySingleDetailsActivity;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicMansDetailsListAdapter extends HelperRecyclerViewAdapter<String> {
    public MusicMansDetailsListAdapter(Context context) {
        super(context, R.layout.item_music_hotlist,R.layout.item_my_buyclass);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, String item) {

        //item点击监听
        if (position>=0){
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, MusicArraySingleDetailsActivity.class));
                }
            });
        }
    }

    @Override
    public int checkLayout(String item, int position) {
        // Every third position from 0 gets layout 0, item_music_hotlist. For example, positions 0,
        // 3 and 6 use it, while positions 1, 2, 4 and 5 get layout 1, item_my_buyclass.
        return position%3==0?0:1;
    }


}
