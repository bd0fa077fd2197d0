/*
 * Adapter for the contact picker, whose list mixes header items (info type 1) and contact items
 * (info type 2) and tracks which contacts are ticked. setData must run before any contact row is
 * bound, because it allocates the selected array that is indexed by adapter position. Tapping a
 * contact flips its flag, redraws the list and then reports the tap to the optional
 * MyClickListener.
 */
package com.telnoza.qinyitong.activity.my.message;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.utils.StringUtils;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.List;

/**
 * 联系人选择
 */
public class SerchCityAdapter extends HelperRecyclerViewAdapter<ChatRoomMail> {

  public SerchCityAdapter(Context context) {
    super(context, R.layout.item_add_chat_mail, R.layout.item_dectoration_header);
  }

  boolean selected[];
  List<ChatRoomMail> data;
  public void setData(List<ChatRoomMail> data, int size) {
    this.data = data;
    // size must cover every position that binds a contact: with size 5, positions 0 to 4 work and
    // position 5 throws ArrayIndexOutOfBoundsException.
    selected = new boolean[size];
    for (int i = 0; i < size; i ++)
      selected[i] = false;
  }

  @Override
  protected void HelperBindData(final HelperRecyclerViewHolder viewHolder, int position, final ChatRoomMail item) {
    if (item.getInfoType() == 1) {
      // A header at position 0 only hides its divider and sets no text.
      if (position == 0)
        viewHolder.setVisible(R.id.item_line, false);
      else {
        viewHolder.setText(R.id.nick_name, item.getNickname());
        viewHolder.setVisible(R.id.item_line, true);
      }
    } else if (item.getInfoType() == 2) {
      // A ticked contact shows the to_select view and an unticked one shows no_select, so exactly
      // one of the two is visible.
      if (selected[position]) {
        viewHolder.setVisible(R.id.no_select, false);
        viewHolder.setVisible(R.id.to_select, true);
      } else {
        viewHolder.setVisible(R.id.to_select, false);
        viewHolder.setVisible(R.id.no_select, true);
      }
      AppCompatImageView appCompatImageView = viewHolder.getView(R.id.nick_img);
      if (!StringUtils.isEmpty(item.getAvatar()))
        Glide.with(mContext).load(item.getAvatar()).into(appCompatImageView);
      else {
        // A contact without avatar shows the default picture, not a recycled row's.
        Glide.with(mContext).clear(appCompatImageView);
        appCompatImageView.setImageResource(R.mipmap.ic_launcher);
      }
      viewHolder.setText(R.id.nick_name, item.getNickname());
      viewHolder.setOnClickListener(R.id.item_line1, new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // The flag is flipped and every row redrawn before the listener runs, so the callback
          // gets the tapped item and its position after the change.
          changeState(position);
          if (myClickListener != null)
            myClickListener.OntopicClickListener(view, item, position);
        }
      });
    }
  }

  MyClickListener myClickListener;

  public void setMyClickListener(MyClickListener myClickListener) {
    this.myClickListener = myClickListener;
  }

  public interface MyClickListener {
    public void OntopicClickListener(View view, ChatRoomMail item, int index);
  }


  @Override
  public int checkLayout(ChatRoomMail item, int position) {
    // Only a header item that is not at position 0 returns layout index 1; every other item,
    // including a header at position 0, returns 0.
    if (item.getInfoType() == 1)
      if (position == 0)
        return 0;
      else
        return 1;
    else
      return 0;
  }

  public void changeState(int position) {
    // notifyDataSetChanged rebinds all rows, so each row's tick matches the updated array.
    selected[position] = !selected[position];
    notifyDataSetChanged();
  }

}
