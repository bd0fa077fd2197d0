/*
 * Binds each post of a personal-post list into one shared row layout, choosing between an image
 * grid and a video area by the post's type string. HelperBindData first decides which sections are
 * visible, then fills up to six image slots through setPicShowHind, then fills the author, time,
 * counters and title that every row shows. Row views are reused by the RecyclerView, so most
 * visibility calls below are made for both outcomes of their condition rather than relying on
 * layout defaults. A private helper can also pull a single frame out of a video file as a Bitmap
 * with MediaMetadataRetriever.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MinePostTieZiListAdapter extends HelperRecyclerViewAdapter<MineSendsTieZiBean> {

  public MinePostTieZiListAdapter(Context context) {
    super(context, R.layout.item__find_community_pic);
  }

  @Override protected void HelperBindData(HelperRecyclerViewHolder holder, int position, MineSendsTieZiBean MineSendsTieZiBean) {

    // R.id.guanzhu is hidden on every row, even though a click listener is still attached to it
    // further down.
    holder.setVisible(R.id.guanzhu, false);

    // Only the exact string "1" takes the image path, and every other type value is bound as
    // video; getType() must not be null because equals is called on it.
    if (MineSendsTieZiBean.getType().equals("1")) {// 加载的是图片

      holder.setVisible(R.id.jz_video, false);
      holder.setVisible(R.id.pic_layout1, true);
      ImageView item_find_comm_pic_1 = (ImageView) holder.getView(R.id.item_find_comm_pic_1);
      ImageView item_find_comm_pic_2 = (ImageView) holder.getView(R.id.item_find_comm_pic_2);
      ImageView item_find_comm_pic_3 = (ImageView) holder.getView(R.id.item_find_comm_pic_3);
      ImageView item_find_comm_pic_4 = (ImageView) holder.getView(R.id.item_find_comm_pic_4);
      ImageView item_find_comm_pic_5 = (ImageView) holder.getView(R.id.item_find_comm_pic_5);
      ImageView item_find_comm_pic_6 = (ImageView) holder.getView(R.id.item_find_comm_pic_6);

      // List index i receives URL i in setPicShowHind, so the order of these adds decides which
      // slot shows which picture.
      List<ImageView> imageViews = new ArrayList<>();
      imageViews.add(item_find_comm_pic_1);
      imageViews.add(item_find_comm_pic_2);
      imageViews.add(item_find_comm_pic_3);
      imageViews.add(item_find_comm_pic_4);
      imageViews.add(item_find_comm_pic_5);
      imageViews.add(item_find_comm_pic_6);

      if (MineSendsTieZiBean.getImg_url().size() > 0) {
        // With images item_comm_content1 holds them and the text view is hidden.
        holder.setVisible(R.id.item_comm_content1, true);
        holder.setVisible(R.id.item_comm_content2, false);

        // One to three images need only the first group; four to six also show pic_layout2. For
        // example, 5 URLs make pic_layout2 visible, and setPicShowHind then hides only the sixth
        // slot.
        if (MineSendsTieZiBean.getImg_url().size() <= 3) {
          holder.setVisible(R.id.pic_layout2, false);
        } else {
          holder.setVisible(R.id.pic_layout2, true);
        }
        setPicShowHind(MineSendsTieZiBean.getImg_url(), imageViews);
      }

      // An image-type post with no images falls back to the plain text view, which
      // TextUtils.isEmpty also hides when the content is null or "".
      if (MineSendsTieZiBean.getImg_url().size() == 0) {
        holder.setVisible(R.id.item_comm_content1, false);
        if (!TextUtils.isEmpty(MineSendsTieZiBean.getContent())) {
          holder.setVisible(R.id.item_comm_content2, true);
          holder.setText(R.id.item_comm_content2, MineSendsTieZiBean.getContent());
        } else {
          holder.setVisible(R.id.item_comm_content2, false);
        }
      }
    } else {//加载的是视频
      // Video rows hide both picture groups and the text view, then show jz_video.
      holder.setVisible(R.id.pic_layout1, false);
      holder.setVisible(R.id.pic_layout2, false);
      holder.setVisible(R.id.item_comm_content2, false);

      holder.setVisible(R.id.jz_video, true);

    }

    // Concatenating with "" hands Glide the string "null" instead of a null model when there is no
    // avatar; CircleCrop turns the loaded picture into a circle.
    Glide.with(mContext.getApplicationContext()).load("" + MineSendsTieZiBean.getAvatar())
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .into((ImageView) holder.getView(R.id.user_img));
    holder.setText(R.id.user_name, MineSendsTieZiBean.getNickname());
    holder.setText(R.id.time_fabu, MineSendsTieZiBean.getCreate_time());
    holder.setText(R.id.pinglun_num, MineSendsTieZiBean.getComments());
    holder.setText(R.id.zan_num, MineSendsTieZiBean.getHits());
    // Only visibility depends on the title; the text is set in both cases, so a null title is
    // written as "null" into a hidden view.
    if (TextUtils.isEmpty(MineSendsTieZiBean.getTitle())) {
      holder.setVisible(R.id.item_comm_title, false);
    } else {
      holder.setVisible(R.id.item_comm_title, true);
    }
    holder.setText(R.id.item_comm_title, "" + MineSendsTieZiBean.getTitle());

    TextView zanNum = (TextView) holder.getView(R.id.zan_num);

    // Only "1" selects the highlight colour and the zan1 icon. Both branches set both the colour
    // and the icon, so a reused row never keeps the previous post's state.
    if (MineSendsTieZiBean.getIs_hits().equals("1")) {
      zanNum.setTextColor(Color.parseColor("#FF9610"));
      holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan1);
    } else {
      zanNum.setTextColor(Color.parseColor("#ff20242a"));
      holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan);
    }

    holder.setVisible(R.id.colletion, true);
    holder.setText(R.id.item_comm_collection_num,MineSendsTieZiBean.getCollects());

    holder.setOnClickListener(R.id.guanzhu, new View.OnClickListener() {
      @Override public void onClick(View v) {
      }
    });

    holder.setOnClickListener(R.id.dianzan,new View.OnClickListener(){

      @Override public void onClick(View v) {
      }
    });
  }
  /**
   * url.size() must not exceed imageViews.size() (six), or get(i) throws
   * IndexOutOfBoundsException. With 4 URLs, slots 0 to 3 are loaded and shown and slots 4 and 5
   * are set to GONE.
   */
  private void setPicShowHind(List<String> url, List<ImageView> imageViews) {

    // Glide loads asynchronously, so each slot is made visible at once and the picture appears
    // when its request finishes.
    for (int i=0;i<url.size();i++){

      Glide.with(mContext.getApplicationContext()).load(url.get(i)).into(imageViews.get(i));
      imageViews.get(i).setVisibility(View.VISIBLE);
    }

    // Slots past the URL count are hidden, so a row reused from a post with more pictures shows no
    // stale images.
    for (int i = url.size(); i < imageViews.size(); i++) {
      imageViews.get(i).setVisibility(View.GONE);
    }
  }

  /**
   * @param videoFile 视频文件路径
   * @param width     宽
   * @param height    高
   *
   * 获取视频的缩略图
   */
  private Bitmap createVideoThumbnail(String videoFile, int width, int height) {
    // Stays null unless a frame is actually retrieved; width and height are not applied to the
    // result.
    Bitmap bitmap = null;
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      // On API 14 and above, the overload taking a header map is used, here with an empty map.
      if (Build.VERSION.SDK_INT >= 14)
        retriever.setDataSource(videoFile, new HashMap<String, String>());
      else {
        retriever.setDataSource(videoFile);
      }
      // With no time argument, the retriever chooses the frame itself, and the result may still be
      // null.
      bitmap = retriever.getFrameAtTime();
    } catch (IllegalArgumentException e) {
      // A bad path or an unreadable source ends in null instead of an exception, so callers must
      // handle a null Bitmap.
      return null;
    } catch (RuntimeException e) {
      return null;
    } finally {
      // release() runs on every path. Its own exception is swallowed so it cannot replace
      // the returned result.
      try {
        retriever.release();
      } catch (Exception e) {
      }
    }
    return bitmap;
  }
}
