/*
 * Adapter for the strip of contacts already picked for a new group chat. Each item_select_mail row
 * shows only that contact's avatar, loaded by Glide from its URL.
 */
package com.telnoza.qinyitong.activity.my.message;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.utils.StringUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 群聊选择联系人
 */
public class SelectMailAdapter extends HelperRecyclerViewAdapter<ChatRoomMail>{


  public SelectMailAdapter(Context context) {
    super(context, R.layout.item_select_mail);
  }

  @Override
  protected void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, ChatRoomMail item) {
    AppCompatImageView appCompatImageView = viewHolder.getView(R.id.select_img);
    // With an empty avatar no load is started and the row shows the default picture again.
    if (!StringUtils.isEmpty(item.getAvatar())) {
      Glide.with(mContext).load(item.getAvatar()).into(appCompatImageView);
    } else {
      // Clearing cancels any Glide load still pending on this recycled view, so a late result
      // cannot overwrite the default icon set next.
      Glide.with(mContext).clear(appCompatImageView);
      appCompatImageView.setImageResource(R.mipmap.ic_launcher);
    }
  }

}
