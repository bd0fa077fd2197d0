/*
 * Binds collected or own posts in three layouts chosen by type: "1" uses the picture layout, "2"
 * the video layout, and anything else the text layout. Video rows share a GSYVideoHelper and
 * builder owned by the host. Each bound video row registers a fresh cover ImageView and its
 * container with the helper under TAG. Tapping play sets the helper's play position, rebinds all
 * rows, puts the title and URL on the builder, then starts playback. Taps on like, collect, the
 * whole row and the delete button go to the MyCollection callback. When the constructor's type is
 * 1, each row also shows the module name and a delete button.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.my.MyCollection;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MyCollectionAdapter extends HelperRecyclerViewAdapter<MineSendsTieZiBean> {

  /**
   * Every video row registers under this tag, and the play button sets the play position under the
   * same tag, so both calls must keep using it.
   */
  public static final String TAG = "RecyclerView2List";

  private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
  private GSYVideoHelper smallVideoHelper;

  private MyCollection myCollectionCallback;

  /**
   * Fixed for the adapter's lifetime: 1 reveals the module info and delete views, and any other
   * value leaves them as the layout inflates them.
   */
  private int type = 0;

  public MyCollectionAdapter(Context context, MyCollection myCollectionCallback, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder, int type) {

    super(context, R.layout.item__find_community_guanzhu_p, R.layout.item__find_community_guanzhu_v,
        R.layout.item__find_community_guanzhu_t);
    this.myCollectionCallback = myCollectionCallback;
    this.smallVideoHelper=smallVideoHelper;
    this.gsySmallVideoHelperBuilder=gsySmallVideoHelperBuilder;
    this.type=type;
  }

  /**
   * The returned index picks among the three layouts in the order they were passed to super: 0
   * picture, 1 video, 2 text. For example, type "3" or "0" returns 2.
   */
  @Override
  public int checkLayout(MineSendsTieZiBean item, int position) {

    if (item.getType().equals("1")) {
      return 0;
    } else if (item.getType().equals("2")) {
      return 1;
    }else {
      return 2;
    }
  }

  @Override protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final MineSendsTieZiBean item) {
    // Views are only shown here, never hidden; this is enough because type cannot change once the
    // adapter is built.
    if (type==1){//如果是删除页面 将模块的名称显示出来
      holder.setVisible(R.id.tiezi_module_info,true);
      holder.setText(R.id.delete_mine_nodulename,item.getTypename());
      holder.setVisible(R.id.delete_mine_tiezi,true);
    }

    if (item.getType().equals("1")) {//图片类型的

      ImageView item_find_comm_pic_1 = (ImageView) holder.getView(R.id.item_find_comm_pic_1);
      ImageView item_find_comm_pic_2 = (ImageView) holder.getView(R.id.item_find_comm_pic_2);
      ImageView item_find_comm_pic_3 = (ImageView) holder.getView(R.id.item_find_comm_pic_3);
      ImageView item_find_comm_pic_4 = (ImageView) holder.getView(R.id.item_find_comm_pic_4);
      ImageView item_find_comm_pic_5 = (ImageView) holder.getView(R.id.item_find_comm_pic_5);
      ImageView item_find_comm_pic_6 = (ImageView) holder.getView(R.id.item_find_comm_pic_6);

      List<ImageView> imageViews = new ArrayList<>();
      imageViews.add(item_find_comm_pic_1);
      imageViews.add(item_find_comm_pic_2);
      imageViews.add(item_find_comm_pic_3);
      imageViews.add(item_find_comm_pic_4);
      imageViews.add(item_find_comm_pic_5);
      imageViews.add(item_find_comm_pic_6);

      // Same split as in the picture rows: 1 to 3 URLs hide pic_layout2, and 4 to 6 show it.
      if (item.getImg_url().size() > 0) {

        if (item.getImg_url().size() <= 3) {
          holder.setVisible(R.id.pic_layout2, false);
        } else {
          holder.setVisible(R.id.pic_layout2, true);
        }
        setPicShowHind(item.getImg_url(), imageViews);
      }

    } else if (item.getType().equals("2")) {//视频类型的

      // A new cover view is created on each bind and handed to the helper together with the row's
      // container. The first image URL is used as the cover, and Glide gets a null model when the
      // list is empty.
      ImageView imageView = new ImageView(mContext);
      imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

      FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.list_item_container);
      ImageView playBtn = (ImageView) holder.getView(R.id.list_item_btn);
      Glide.with(mContext.getApplicationContext()).load(item.getImg_url().isEmpty() ? null : item.getImg_url().get(0)).into(imageView);
      // The registration is keyed by adapter position, which is the same value passed to
      // setPlayPositionAndTag when play is tapped.
      smallVideoHelper.addVideoPlayer(position, imageView, TAG, frameLayout, playBtn);
      holder.setOnClickListener(R.id.list_item_btn, new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The play position is set and every row is rebound before the builder is given the
          // title and URL; startPlay is called last.
          smallVideoHelper.setPlayPositionAndTag(position, TAG);
          notifyDataSetChanged();
          String url = "";
          if (position % 2 == 1) {
            url = item.getVideo_url();
          } else {
            url = "" + item.getVideo_url();
          }

          gsySmallVideoHelperBuilder.setVideoTitle(item.getTitle()).setUrl(url);
          smallVideoHelper.startPlay();
        }
      });

    } else {//文字类型的

      // Text-type rows show the content only when it is neither null nor empty.
      if (!TextUtils.isEmpty(item.getContent())) {
        holder.setVisible(R.id.item_comm_content2, true);
        holder.setText(R.id.item_comm_content2, item.getContent());
      } else {
        holder.setVisible(R.id.item_comm_content2, false);
      }
    }

    // A null avatar becomes the string "null" through the "" prefix, and CircleCrop makes the
    // loaded picture round.
    Glide.with(mContext.getApplicationContext()).load("" + item.getAvatar())
        .apply(RequestOptions.bitmapTransform(new CircleCrop()))
        .into((ImageView) holder.getView(R.id.user_img));

    holder.setText(R.id.user_name, item.getNickname());
    holder.setText(R.id.time_fabu, item.getCreate_time());
    holder.setText(R.id.pinglun_num, item.getComments());
    holder.setText(R.id.zan_num, item.getHits());
    // Both counter TextViews are kept here so they can be recoloured below according to the like
    // and collect flags.
    TextView zanNum = (TextView) holder.getView(R.id.zan_num);

    holder.setText(R.id.item_comm_collection_num, item.getCollects());
    TextView collectionNum = (TextView) holder.getView(R.id.item_comm_collection_num);

    if (TextUtils.isEmpty(item.getTitle())) {
      holder.setVisible(R.id.item_comm_title, false);
    } else {
      holder.setVisible(R.id.item_comm_title, true);
    }
    holder.setText(R.id.item_comm_title, "" + item.getTitle());

    // Only "1" selects the highlight colour and zan1; both branches set colour and icon, so
    // recycled rows always match the current item.
    if (item.getIs_hits().equals("1")) {

      zanNum.setTextColor(Color.parseColor("#FF9610"));
      holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan1);
    } else {

      zanNum.setTextColor(Color.parseColor("#ff20242a"));
      holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan);
    }

    // The same rule applies to collecting: "1" gives the highlight colour and the star icon, and
    // anything else gives the default colour and the collection icon.
    if (item.getIs_collect().equals("1")) {//已经是收藏状态了

      collectionNum.setTextColor(Color.parseColor("#FF9610"));
      holder.setImageDrawableRes(R.id.item_comm_collection_img, R.mipmap.star);
    } else {

      collectionNum.setTextColor(Color.parseColor("#ff20242a"));
      holder.setImageDrawableRes(R.id.item_comm_collection_img, R.mipmap.collection);
    }

    // R.id.guanzhu is hidden on every row of this adapter.
    holder.setVisible(R.id.guanzhu,false);

    holder.setOnClickListener(R.id.dianzan, new View.OnClickListener() {
      @Override public void onClick(View v) {
        myCollectionCallback.dianZanCallback(item, position);
      }
    });

    holder.setOnClickListener(R.id.colletion, new View.OnClickListener() {
      @Override public void onClick(View v) {
        myCollectionCallback.shouCangCallback(item, position);
      }
    });

    // A tap anywhere on the row that a child view does not consume opens the details through
    // detailCallback.
    holder.itemView.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        myCollectionCallback.detailCallback(item, position);
      }
    });

    // A tap on the delete button is routed to guanZhuCallback with the bound item and position.
    holder.setOnClickListener(R.id.delete_mine_tiezi, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        myCollectionCallback.guanZhuCallback(item, position);

      }
    });


  }

  /**
   * Spare slots are hidden before the loads begin. For example, 2 URLs hide slots 2 to 5 and load
   * slots 0 and 1, each showing ic_launcher until its picture arrives. More than six URLs make
   * get(i) throw IndexOutOfBoundsException.
   */
  private void setPicShowHind(List<String> url, List<ImageView> imageViews) {

    for (int i = url.size(); i < imageViews.size(); i++) {
      imageViews.get(i).setVisibility(View.GONE);
    }

    for (int i=0;i<url.size();i++){

      Glide.with(mContext.getApplicationContext()).load(url.get(i)).placeholder(R.mipmap.ic_launcher).into(imageViews.get(i));
      imageViews.get(i).setVisibility(View.VISIBLE);

    }

  }
}
