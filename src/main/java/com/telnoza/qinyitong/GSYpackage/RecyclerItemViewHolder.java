/*
 * Binds one post from a feed list into a RecyclerView item, switching between a picture grid, a
 * video player slot and a text-only layout according to the bean's type string. ButterKnife fills
 * the view fields in the constructor, and setVideoHelper must supply the shared GSYVideoHelper and
 * its builder before onBind reaches a type "2" item, because that branch calls both directly.
 * After the type branch, onBind fills the author, time, counts, title and zan state the same way
 * for every item. Picture URLs go through setPicShowHind, which loads up to six of them with
 * Glide.
 */
package com.telnoza.qinyitong.GSYpackage;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;

import java.util.ArrayList;
import java.util.List;

public class RecyclerItemViewHolder extends RecyclerItemBaseHolder {

    public static final String TAG = "RecyclerView2List";
    @BindView(R.id.list_item_container)
    FrameLayout listItemContainer;
    @BindView(R.id.list_item_btn)
    ImageView listItemBtn;
    @BindView(R.id.item_find_comm_pic_1)
    ImageView item_find_comm_pic_1;
    @BindView(R.id.item_find_comm_pic_2)
    ImageView item_find_comm_pic_2;
    @BindView(R.id.item_find_comm_pic_3)
    ImageView item_find_comm_pic_3;
    @BindView(R.id.item_find_comm_pic_4)
    ImageView item_find_comm_pic_4;
    @BindView(R.id.item_find_comm_pic_5)
    ImageView item_find_comm_pic_5;
    @BindView(R.id.item_find_comm_pic_6)
    ImageView item_find_comm_pic_6;
    @BindView(R.id.item_comm_pic_zan)
    ImageView item_comm_pic_zan;
    @BindView(R.id.user_img)
    ImageView user_img;//用户头像
    @BindView(R.id.guanzhu)
    ImageView guanzhu;
    @BindView(R.id.pic_layout2)
    LinearLayout pic_layout2;
    @BindView(R.id.pic_layout1)
    LinearLayout pic_layout1;
    @BindView(R.id.video_layout)
    RelativeLayout video_layout;
    @BindView(R.id.colletion)
    LinearLayout colletion; //收藏
    @BindView(R.id.item_comm_content1)
    LinearLayout item_comm_content1;
    @BindView(R.id.dianzan)
    LinearLayout dianzan;
    @BindView(R.id.item_comm_content2)
    TextView item_comm_content2;
    @BindView(R.id.pinglun_num)
    TextView pinglun_num;
    @BindView(R.id.zan_num)
    TextView zan_num;
    @BindView(R.id.item_comm_title)
    TextView item_comm_title;
    @BindView(R.id.time_fabu)
    TextView time_fabu;
    @BindView(R.id.user_name)
    TextView user_name;
    @BindView(R.id.item_comm_collection_num)
    TextView item_comm_collection_num;
    /**
     * Shared playback helper that receives this item's cover, container and button; it is null
     * until setVideoHelper is called.
     */
    private GSYVideoHelper smallVideoHelper;

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    protected Context context = null;

    /**
     * One cover ImageView is created per holder and reused on every video bind, so the same view
     * is handed to addVideoPlayer again each time the holder is recycled.
     */
    ImageView imageView;

    public RecyclerItemViewHolder(Context context, View view) {
        super(view);
        this.context = context;
        // Fills every @BindView field from view; onBind touches these fields, so this must run
        // first.
        ButterKnife.bind(this,view);
        imageView = new ImageView(context);
    }

    /**
     * Sets visibility per type first, then the shared author, count and title fields. getType()
     * and getIs_hits() are compared with equals on the returned value, so a null type or is_hits
     * throws here.
     */
    public void onBind(final int position,MineSendsTieZiBean dataListBean) {
        guanzhu.setVisibility(View.GONE);
        if(dataListBean.getType().equals("1")){
            video_layout.setVisibility(View.GONE);
            item_comm_content1.setVisibility(View.VISIBLE);
            item_comm_content2.setVisibility(View.GONE);
            pic_layout1.setVisibility(View.VISIBLE);
            pic_layout2.setVisibility(View.VISIBLE);
            // The order of this list is the order in which URLs fill the six picture views.
            List<ImageView> picViews = new ArrayList<>();
            picViews.add(item_find_comm_pic_1);
            picViews.add(item_find_comm_pic_2);
            picViews.add(item_find_comm_pic_3);
            picViews.add(item_find_comm_pic_4);
            picViews.add(item_find_comm_pic_5);
            picViews.add(item_find_comm_pic_6);
            // With zero URLs no layout is hidden and setPicShowHind is skipped, so the picture
            // views keep whatever visibility and images a previous bind left on this reused
            // holder.
            if (dataListBean.getImg_url().size()>0){
                // For example, 3 URLs hide pic_layout2 entirely, while 4 URLs keep both layouts
                // and setPicShowHind hides pictures 5 and 6.
                if (dataListBean.getImg_url().size()<=3){
                    pic_layout2.setVisibility(View.GONE);
                }
                setPicShowHind(dataListBean.getImg_url(),picViews);
            }


        }else if(dataListBean.getType().equals("2")){ //视频
            pic_layout1.setVisibility(View.GONE);
            pic_layout2.setVisibility(View.GONE);
            item_comm_content2.setVisibility(View.GONE);
            video_layout.setVisibility(View.VISIBLE);

            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setImageResource(R.mipmap.ic_launcher);
            Glide.with(context.getApplicationContext())
                    .load("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=2284333943,1863721527&fm=173&app=25&f=JPEG?w=500&h=309&s=9EF367814890F4D242250CDB0300D031")
                    .into(imageView);
            // Registers this position and TAG with the helper together with the cover, the
            // container the player goes into and the play button.
            smallVideoHelper.addVideoPlayer(position, imageView, TAG, listItemContainer, listItemBtn);
            listItemBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks this position as the one to play before refreshing the list, then sets
                    // title and URL on the builder before startPlay is called.
                    smallVideoHelper.setPlayPositionAndTag(position, TAG);
                    getRecyclerBaseAdapter().notifyDataSetChanged();
                    String url = "";
                    // The URL is chosen by the parity of the position: position 4 gets the first
                    // URL, position 5 the second.
                    if (position % 2 == 0) {
                        url = "https://res.exexm.com/cw_145225549855002";
                    } else {
                        url = "http://7xjmzj.com1.z0.glb.clouddn.com/20171026175005_JObCxCE2.mp4";
                    }
                    // The title is "title " plus the position, for example "title 5".
                    gsySmallVideoHelperBuilder.setVideoTitle("title " + position).setUrl(url);
                    smallVideoHelper.startPlay();

                }
            });
        }else if(dataListBean.getType().equals("3")&&dataListBean.getImg_url().size()==0){
                // This branch runs only for type "3" with an empty URL list; a type "3" item with
                // pictures, or any other type, matches no branch and keeps the visibilities left
                // by the previous bind.
                item_comm_content1.setVisibility(View.GONE);
                video_layout.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(dataListBean.getContent())){
                    item_comm_content2.setVisibility(View.VISIBLE);
                    item_comm_content2.setText(dataListBean.getContent());
                } else {
                    item_comm_content2.setVisibility(View.GONE);
                }
        }

          // The +"" concatenations turn a null value into the text "null" instead of throwing.
          Glide.with(context.getApplicationContext()).load(dataListBean.getAvatar()+"").apply(RequestOptions.bitmapTransform(new CircleCrop())).into(user_img);
          user_name.setText(dataListBean.getNickname()+"");
          time_fabu.setText(dataListBean.getCreate_time()+"");
          pinglun_num.setText(dataListBean.getComments()+"");
          zan_num.setText(dataListBean.getHits()+"");
          // A null or empty title only hides the view; its text is still set below, so a null
          // title becomes "null" in the hidden view.
          if (TextUtils.isEmpty(dataListBean.getTitle())){
              item_comm_title.setVisibility(View.GONE);
          } else {
              item_comm_title.setVisibility(View.VISIBLE);
          }
          item_comm_title.setText(dataListBean.getTitle()+"");
          // Is_hits "1" selects the orange count and zan1 icon, and any other value restores the
          // dark count and zan icon; both cases are set because holders are reused across items.
          if (dataListBean.getIs_hits().equals("1")){
              zan_num.setTextColor(Color.parseColor("#FF9610"));
              item_comm_pic_zan.setImageResource(R.mipmap.zan1);
          }else {
              zan_num.setTextColor(Color.parseColor("#ff20242a"));
              item_comm_pic_zan.setImageResource(R.mipmap.zan);

          }
          colletion.setVisibility(View.VISIBLE);
          item_comm_collection_num.setText(""+dataListBean.getCollects());
          // A new listener is attached on every bind and its body does nothing.
          dianzan.setOnClickListener(new View.OnClickListener() {
              @Override
              public void onClick(View view) {
              }
          });
    }

    /**
     * Must be called before onBind for any type "2" item, since the video branch uses both values
     * without a null check.
     */
    public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    /**
     * Shows and loads the first min(data.size(), 6) URLs into the views in order and hides views
     * from index data.size() onward. For example, 4 URLs fill pictures 1-4 and hide 5 and 6, while 8 URLs
     * fill all six and drop the last two.
     */
    private void setPicShowHind(List<String> data,List<ImageView>  dataViews){
        for (int i = 0; i < data.size() && i < dataViews.size(); i++) {
            dataViews.get(i).setVisibility(View.VISIBLE);
            Glide.with(context.getApplicationContext()).load(data.get(i)).into(dataViews.get(i));
        }
        // Starts at data.size(), so with six or more URLs this loop does not run.
        for (int i = data.size(); i < dataViews.size(); i++) {
            dataViews.get(i).setVisibility(View.GONE);
        }
    }
}
