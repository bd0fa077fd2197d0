/*
 * Binds community posts into one of three row layouts chosen by the post's type string: picture
 * grid, inline video, or text only. checkLayout picks the layout for each item, and HelperBindData
 * fills the section for that type and then the fields every layout shares: author, time, counters,
 * title, like state and follow icon. Taps on pictures, follow, like and the row itself are not
 * handled here; each is handed to the SheQuCallback with the item and its position. Video rows use
 * the GSYVideoHelper and builder the caller passes in, so playback state is held outside the
 * adapter.
 */
package com.telnoza.qinyitong.adapter.find.shequ;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.find.SheQuCallback;
import com.telnoza.qinyitong.model.find.shequ.XiuChangBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommunityXiuChangAdapter extends HelperRecyclerViewAdapter<XiuChangBean> {

    public static final String TAG2 = "RecyclerView2List";
    /**
     * Builder from the caller; each play tap writes the tapped post's title and URL into it before
     * playback is started.
     */
    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
    public static final String TAG = "RecyclerView2List";

    //视频播放控件
    private GSYVideoHelper smallVideoHelper;

    private SheQuCallback sheQuCallback;

    /**
     * The three layouts are given in the order picture, video, text, and checkLayout returns 0, 1
     * or 2 to pick from that order.
     */
    public CommunityXiuChangAdapter(final Context context, String name, SheQuCallback sheQuCallback, GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(context, R.layout.item__find_community_pic_p, R.layout.item__find_community_pic_v, R.layout.item__find_community_pic_t);
        this.sheQuCallback = sheQuCallback;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final XiuChangBean item) {
        // Type "1" is a picture post; getType() must not be null, since equals is called on it.
        if (item.getInfo().getType().equals("1")) {
            ImageView pic_1 = (ImageView) holder.getView(R.id.item_find_com_pic_1);
            ImageView pic_2 = (ImageView) holder.getView(R.id.item_find_com_pic_2);
            ImageView pic_3 = (ImageView) holder.getView(R.id.item_find_com_pic_3);
            ImageView pic_4 = (ImageView) holder.getView(R.id.item_find_com_pic_4);
            ImageView pic_5 = (ImageView) holder.getView(R.id.item_find_com_pic_5);
            ImageView pic_6 = (ImageView) holder.getView(R.id.item_find_com_pic_6);

            List<ImageView> imageViews = new ArrayList<>();
            imageViews.add(pic_1);
            imageViews.add(pic_2);
            imageViews.add(pic_3);
            imageViews.add(pic_4);
            imageViews.add(pic_5);
            imageViews.add(pic_6);
            if (item.getInfo().getImg_url().size() > 0) {
                // Both picture rows are made visible first so that a holder reused from a shorter
                // post is reset; the second row is then hidden again for three or fewer pictures.
                holder.setVisible(R.id.pic_layout1, true);
                holder.setVisible(R.id.pic_layout2, true);
                if (item.getInfo().getImg_url().size() <= 3) {
                    holder.setVisible(R.id.pic_layout2, false);
                }
                // Example: 5 URLs keep both rows, load pic_1 to pic_5 and hide pic_6; 2 URLs hide
                // the second row and leave pic_3 to pic_6 gone.
                setPicShowHind(item.getInfo().getImg_url(), imageViews);
            }
            // a tapped picture opens the post's pictures full screen
            for (ImageView picture : imageViews) {
                // The callback gets the whole post and its position, not which of the six pictures
                // was tapped.
                picture.setOnClickListener(v -> sheQuCallback.pictureCallback(item, position));
            }
        } else if (item.getInfo().getType().equals("2")) {

            // A new ImageView is built on every bind to act as the video cover, and addVideoPlayer
            // receives it together with the row's container and play button.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            final FrameLayout frameLayout = (FrameLayout) holder.getView(R.id.list_item_container);
            final ImageView startBtn = (ImageView) holder.getView(R.id.list_item_btn);

            //封面设置
            if (!TextUtils.isEmpty(item.getInfo().getFirst_url())) {
                Glide.with(mContext.getApplicationContext()).load(item.getInfo().getFirst_url()).into(imageView);
            } else {
                // Posts without a cover URL get a fixed fallback image instead.
                Glide.with(mContext.getApplicationContext()).load("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=2284333943,1863721527&fm=173&app=25&f=JPEG?w=500&h=309&s=9EF367814890F4D242250CDB0300D031").into(imageView);
            }

            // Registers the cover, container and play button with the helper under this position
            // and TAG2, the same pair the play tap later passes to setPlayPositionAndTag.
            smallVideoHelper.addVideoPlayer(position, imageView, TAG2, frameLayout, startBtn);
            holder.setOnClickListener(R.id.list_item_btn, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The steps run in this order: the helper gets this row's position and tag,
                    // the full-screen button is shown, all rows are rebound, and only then is the
                    // builder set to this post's title and URL and playback started.
                    smallVideoHelper.setPlayPositionAndTag(position, TAG2);

                    smallVideoHelper.getGsyVideoPlayer().getFullscreenButton().setVisibility(View.VISIBLE);

                    notifyDataSetChanged();
                    String video_url = item.getInfo().getVideo_url();
                    gsySmallVideoHelperBuilder
                            .setVideoTitle(item.getInfo().getTitle())
                            .setUrl(video_url);
                    smallVideoHelper.startPlay();
                }
            });
        } else if (item.getInfo().getType().equals("3")) {
            // Text-only posts; null or empty content writes "" so a reused holder does not keep
            // the previous post's text.
            if (!TextUtils.isEmpty(item.getInfo().getContent())) {
                holder.setText(R.id.item_comm_content2, item.getInfo().getContent());
            } else {
                holder.setText(R.id.item_comm_content2, "");
            }
        }
        // Joining with "" turns a null avatar into the string "null" rather than passing null to
        // Glide; the image is cropped to a circle.
        Glide.with(mContext.getApplicationContext()).load("" + item.getUserinfo().getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) holder.getView(R.id.user_img));
        holder.setText(R.id.user_name, item.getUserinfo().getNickname());
        holder.setText(R.id.time_fabu, item.getInfo().getCreate_time());
        holder.setText(R.id.pinglun_num, item.getInfo().getComments());
        holder.setText(R.id.zan_num, item.getInfo().getHits());
        // TextUtils.isEmpty treats null as empty, so a null title is written below as "null" but
        // the view stays hidden.
        if (TextUtils.isEmpty(item.getInfo().getTitle())) {
            holder.setVisible(R.id.item_comm_title, false);
        } else {
            holder.setVisible(R.id.item_comm_title, true);
        }
        holder.setText(R.id.item_comm_title, "" + item.getInfo().getTitle());
        TextView zan_num = holder.getView(R.id.zan_num);
        // Is_hits "1" marks a liked post, with the highlighted count colour and the filled like
        // icon; any other value shows the plain ones. The value must not be null.
        if (item.getInfo().getIs_hits().equals("1")) {
            zan_num.setTextColor(Color.parseColor("#FF9610"));
            holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan1);
        } else {
            zan_num.setTextColor(Color.parseColor("#ff20242a"));
            holder.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan);
        }
        // Flag "0" shows the follow icon and "1" the followed icon; any other value leaves
        // whatever icon the holder already showed.
        if (item.getUserinfo().getFlag().equals("0")) {
            holder.setImageDrawableRes(R.id.guanzhu, R.mipmap.guanzhu);
        } else if (item.getUserinfo().getFlag().equals("1")) {
            holder.setImageDrawableRes(R.id.guanzhu, R.mipmap.yiguanzhu);
        }
        holder.setOnClickListener(R.id.guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheQuCallback.guanZhuCallback(item, position);
            }
        });
        holder.setOnClickListener(R.id.dianzan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheQuCallback.dianZanCallback(item, position);
            }
        });
        // A tap anywhere else on the row goes to detailCallback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sheQuCallback.detailCallback(item, position);
            }
        });
    }

    /**
     * Loads URL i into view i and shows it, then hides every view past the last URL. The list must
     * hold at most six URLs or views.get throws. RESOURCE caching keeps only the decoded,
     * transformed image on disk, not the original download.
     */
    private void setPicShowHind(List<String> list, List<ImageView> views) {
        for (int i = 0; i < list.size(); i++) {
            Glide.with(mContext.getApplicationContext()).load(list.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(views.get(i));
            views.get(i).setVisibility(View.VISIBLE);
        }
        for (int i = list.size(); i < views.size(); i++) {
            views.get(i).setVisibility(View.GONE);
        }
    }

    @Override
    public int checkLayout(XiuChangBean info, int i) {
        // Any type other than "1" or "2", "3" included, falls through to index 2, the text layout;
        // for example type "2" returns 1, the video layout.
        if (info.getInfo().getType().equals("1")) {
            return 0;
        } else if (info.getInfo().getType().equals("2")) {
            return 1;
        }
        return 2;
    }

}
