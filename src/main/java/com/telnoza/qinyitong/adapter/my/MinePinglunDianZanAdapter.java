/*
 * Shows comment-and-like rows in which each item is a list of comments and only its first entry is
 * displayed: nickname, content, time and avatar.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.MinePinglunBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

public class MinePinglunDianZanAdapter extends HelperRecyclerViewAdapter<List<MinePinglunBean.CommentsBean>> {

    public MinePinglunDianZanAdapter(Context contex) {
        super(contex, R.layout.activity_mine_pinglun_dianzan);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final List<MinePinglunBean.CommentsBean> bean) {
        // Each list must hold at least one comment, since get(0) on an empty list throws
        // IndexOutOfBoundsException; entries after the first are never read.
        holder.setText(R.id.dianzan_pinglun_nickname,bean.get(0).getNickname());
        holder.setText(R.id.dianzan_pinglun_content,bean.get(0).getContent());
        holder.setText(R.id.dianzan_pinglun_time,bean.get(0).getCreate_time());
        Glide.with(mContext.getApplicationContext()).load(bean.get(0).getAvatar()).into((ImageView) holder.getView(R.id.dianzan_pinglun_img));
    }
}
