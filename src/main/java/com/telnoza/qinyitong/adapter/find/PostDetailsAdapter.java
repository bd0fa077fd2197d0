/*
 * Binds each comment of a post into the item__find_post row: a round-cropped avatar loaded with
 * Glide, the nickname, the time and the text, plus a delete button shown only for the user's own
 * comments. A tap on delete hands the comment and its bound position to the
 * PintLunItemDeleteCallback given at construction, which decides what deletion does.
 */
package com.telnoza.qinyitong.adapter.find;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.puku.PintLunItemDeleteCallback;
import com.telnoza.qinyitong.model.puku.CommentListBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class PostDetailsAdapter extends HelperRecyclerViewAdapter<CommentListBean> {

    private PintLunItemDeleteCallback pintLunItemDeleteCallback;

    public PostDetailsAdapter(Context context, PintLunItemDeleteCallback pintLunItemDeleteCallback) {
        super(context, R.layout.item__find_post);
        this.pintLunItemDeleteCallback = pintLunItemDeleteCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final CommentListBean item) {

        Glide.with(mContext.getApplicationContext())
                .load(""+item.getUserinfo().getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name, item.getUserinfo().getNickname());

        helper.setText(R.id.pinglun_date, item.getCreate_time());
        helper.setText(R.id.pinglun_content, item.getContent());

        // is_self must be non-null, and only the exact string "1" shows delete. Both branches set
        // visibility, so a recycled row never keeps another comment's button.
        if(item.getIs_self().equals("1")){
            helper.setVisible(R.id.pinglun_delete, true);
        }else {
            helper.setVisible(R.id.pinglun_delete, false);
        }

        helper.setOnClickListener(R.id.pinglun_delete, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pintLunItemDeleteCallback.itemDeleteClickCallback(item,position);
            }
        });
        // Only position 0 hides the element with id views; no other position changes it here.
        if(position == 0){
            helper.setVisible(R.id.views, false);
        }
    }
}
