/*
 * Shows the user's collected posts in the community post row layout, choosing a picture section or
 * a video section by the post's type. Picture posts fill up to six image views and switch between
 * the picture block and a plain text view depending on whether any URLs exist. Other types show
 * the video area and open PostDetailsActivity on a card tap. Every row then gets the same author,
 * time, counter, title, like and collection-count fields with the follow button hidden, and
 * createVideoThumbnail reads one frame from a video source into a Bitmap.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.find.PostDetailsActivity;
import com.telnoza.qinyitong.model.personal.CollectionTieZiBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionTieZiListAdapter extends HelperRecyclerViewAdapter<CollectionTieZiBean> {

    public CollectionTieZiListAdapter(Context context) {
        super(context, R.layout.item__find_community_pic);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, CollectionTieZiBean item) {
        // The follow button is hidden on every collected-post row.
        holder.setVisible(R.id.guanzhu,false);

        // Only type "1" is a picture post, and every other value takes the video branch; getType()
        // must not be null.
        if (item.getType().equals("1")) {
            holder.setVisible(R.id.jz_video, false);
            holder.setVisible(R.id.pic_layout1, true);
            ImageView pic_1 = (ImageView) holder.getView(R.id.item_find_comm_pic_1);
            ImageView pic_2 = (ImageView) holder.getView(R.id.item_find_comm_pic_2);
            ImageView pic_3 = (ImageView) holder.getView(R.id.item_find_comm_pic_3);
            ImageView pic_4 = (ImageView) holder.getView(R.id.item_find_comm_pic_4);
            ImageView pic_5 = (ImageView) holder.getView(R.id.item_find_comm_pic_5);
            ImageView pic_6 = (ImageView) holder.getView(R.id.item_find_comm_pic_6);

            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(pic_1);
            imageViews.add(pic_2);
            imageViews.add(pic_3);
            imageViews.add(pic_4);
            imageViews.add(pic_5);
            imageViews.add(pic_6);
            if (item.getImg_url().size() > 0) {
                // With pictures content1 holds them and the text view is hidden.
                holder.setVisible(R.id.item_comm_content1, true);
                holder.setVisible(R.id.item_comm_content2, false);
                // Example: 4 URLs keep the second row, load pic_1 to pic_4 and hide pic_5 and
                // pic_6; 2 URLs hide the second row and pic_3 to pic_6.
                if (item.getImg_url().size() <= 3) {
                    holder.setVisible(R.id.pic_layout2, false);
                } else {
                    holder.setVisible(R.id.pic_layout2, true);
                }
                setPicShowHind(item.getImg_url(), imageViews);
            }
            // With no pictures the text view takes the place of the picture block, and it is
            // hidden as well when the content is null or empty.
            if (item.getImg_url().size() == 0) {
                holder.setVisible(R.id.item_comm_content1, false);
                if (!TextUtils.isEmpty(item.getContent())) {
                    holder.setVisible(R.id.item_comm_content2, true);
                    holder.setText(R.id.item_comm_content2, item.getContent());
                } else {
                    holder.setVisible(R.id.item_comm_content2, false);
                }
            }
        } else {
            // Video posts hide both picture rows and the text view, and the card opens the detail
            // screen with no extras.
            holder.setVisible(R.id.pic_layout1, false);
            holder.setVisible(R.id.pic_layout2, false);
            holder.setVisible(R.id.item_comm_content2, false);
            holder.setVisible(R.id.jz_video, true);
            holder.setOnClickListener(R.id.card_view, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.startActivity(new Intent(mContext, PostDetailsActivity.class));
                }
            });


        }

        holder.setText(R.id.user_name, item.getNickname());
        holder.setText(R.id.time_fabu, item.getCreate_time());
        holder.setText(R.id.pinglun_num, item.getComments());
        holder.setText(R.id.zan_num, item.getHits());
        if (TextUtils.isEmpty(item.getTitle())) {
            holder.setVisible(R.id.item_comm_title, false);
        } else {
            holder.setVisible(R.id.item_comm_title, true);
        }
        // A null title becomes "null" here, but the view stays hidden because TextUtils.isEmpty
        // treats null as empty.
        holder.setText(R.id.item_comm_title, "" + item.getTitle());
        TextView zan_num = holder.getView(R.id.zan_num);
        // Like state: "1" gives the highlighted count colour and the filled icon, any other value
        // the plain ones.
        if (item.getIs_hits().equals("1")) {
            zan_num.setTextColor(Color.parseColor("#FF9610"));
            holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan1);
        } else {
            zan_num.setTextColor(Color.parseColor("#ff20242a"));
            holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan);
        }
        // The collection area is forced visible and shows the post's collect count.
        holder.setVisible(R.id.colletion,true);
        holder.setText(R.id.item_comm_collection_num,item.getCollects());
        holder.setOnClickListener(R.id.guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.setOnClickListener(R.id.dianzan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Loads and shows the first list.size() views and hides the rest. The list must hold at most
     * six URLs, or views.get throws.
     */
    private void setPicShowHind(List<String> list, List<ImageView> views) {
        for (int i = 0; i < list.size(); i++) {
            Glide.with(mContext.getApplicationContext()).load(list.get(i)).into(views.get(i));
            views.get(i).setVisibility(View.VISIBLE);
        }

        for (int i = list.size(); i < views.size(); i++) {
            views.get(i).setVisibility(View.GONE);
        }
    }

    /**
     * Returns the frame from getFrameAtTime, or null when opening or reading the source throws a
     * RuntimeException.
     */
    private Bitmap createVideoThumbnail(String filePath, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // On API 14 and above the overload with a header map is used, passing an empty map;
            // older versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= 14)
                retriever.setDataSource(filePath, new HashMap<String, String>());
            else
                retriever.setDataSource(filePath);
            bitmap = retriever.getFrameAtTime();
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                // The retriever is released in every case, and a failure while releasing is
                // swallowed so the bitmap, or null, is still returned.
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }
}
