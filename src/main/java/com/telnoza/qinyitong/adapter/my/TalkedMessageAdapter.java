/*
 * Binds message rows using one of two layouts, picked per item by read state through checkLayout.
 * Each row shows the content in both the title and content fields, plus the creation time. Tapping
 * a row opens TalkedMessageDetailActivity with the message id and content.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.my.TalkedMessageDetailActivity;
import com.telnoza.qinyitong.model.TalkedMessageBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class TalkedMessageAdapter extends HelperRecyclerViewAdapter<TalkedMessageBean> {
    public TalkedMessageAdapter(Context context) {
        // The order of these layouts matters, because checkLayout returns an index into this list:
        // 0 is item_talked_message_list and 1 is item_talked_message_list2.
        super(context, R.layout.item_talked_message_list,R.layout.item_talked_message_list2);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final TalkedMessageBean item) {
        holder.setText(R.id.message_title,item.getContent());
        holder.setText(R.id.message_content,item.getContent());
        holder.setText(R.id.message_time,item.getCreate_time());
        //item点击监听
        if (position>=0){
            holder.getItemView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TalkedMessageDetailActivity.class);
                    intent.putExtra("id",item.getId());
                    intent.putExtra("content",item.getContent());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int checkLayout(TalkedMessageBean item, int position) {
        // An is_read of 1 picks index 0, the first layout. Any other value, such as 0, picks index
        // 1, the second layout.
        return item.getIs_read()==1?0:1;
    }


}
