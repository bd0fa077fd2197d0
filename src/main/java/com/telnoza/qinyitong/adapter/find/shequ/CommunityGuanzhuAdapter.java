/*
 * Binds posts into three row layouts chosen by the post's type string: "1" is a picture grid of up
 * to six slots, "2" is a video played through a GSYVideoHelper, and anything else is text. After
 * the type-specific part, every row gets the author's avatar and nickname, the time, the counts,
 * the like and collect states, and click handlers that pass the item and position to the
 * GuanZhuCallback. checkLayout and HelperBindData branch on the same type string, so each branch
 * only looks up views its layout holds. The video helper and its builder come from the caller.
 */
package com.telnoza.qinyitong.adapter.find.shequ;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Build;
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
import com.telnoza.qinyitong.interfaces.find.GuanZhuCallback;
import com.telnoza.qinyitong.model.find.shequ.GuanzhuBean;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommunityGuanzhuAdapter extends HelperRecyclerViewAdapter<GuanzhuBean> {
    /**
     * Passed with the position to the video helper, both when a row registers and when a play tap
     * picks the row, so the helper can match them.
     */
    public static final String TAG = "RecyclerView2List";

    private GuanZhuCallback guanZhuCallback;

    /**
     * Supplied by the caller; every video row registers with it on bind, and a play tap tells it
     * which position to play.
     */
    private GSYVideoHelper smallVideoHelper;

    private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;

    public CommunityGuanzhuAdapter(Context context, GuanZhuCallback guanZhuCallback, GSYVideoHelper smallVideoHelper,
            GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
        super(context, R.layout.item__find_community_guanzhu_p,
                R.layout.item__find_community_guanzhu_v,
                R.layout.item__find_community_guanzhu_t);
        this.guanZhuCallback = guanZhuCallback;
        this.smallVideoHelper = smallVideoHelper;
        this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final GuanzhuBean item) {
        // getPostStar and getType must be non-null. The type is compared exactly, so only "1" and
        // "2" pick the picture and video branches.
        if (item.getPostStar().getType().equals("1")) {

            ImageView imageViewA1 = (ImageView)helper.getView(R.id.item_find_comm_pic_1);
            ImageView imageViewB1 = (ImageView)helper.getView(R.id.item_find_comm_pic_2);
            ImageView imageViewC1 = (ImageView)helper.getView(R.id.item_find_comm_pic_3);

            ImageView imageViewA2 = (ImageView)helper.getView(R.id.item_find_comm_pic_4);
            ImageView imageViewB2 = (ImageView)helper.getView(R.id.item_find_comm_pic_5);
            ImageView imageViewC2 = (ImageView)helper.getView(R.id.item_find_comm_pic_6);

            List<ImageView> imageList = new ArrayList<>();
            imageList.add(imageViewA1);
            imageList.add(imageViewB1);
            imageList.add(imageViewC1);
            imageList.add(imageViewA2);
            imageList.add(imageViewB2);
            imageList.add(imageViewC2);

            // Up to three pictures hide the second row (pic_layout2); more show it again, as a
            // recycled row may have hidden it. For example, 2 URLs show slots 0–1 and set 2–5 to
            // GONE.
            if (item.getPostStar().getImg_url().size() > 0) {
                if (item.getPostStar().getImg_url().size() <= 3) {
                    helper.setVisible(R.id.pic_layout2, false);
                } else {
                    helper.setVisible(R.id.pic_layout2, true);
                }

                // This step is skipped when the URL list is empty, so the slots and the second row
                // then keep their previous visibility.
                setPicShowHind(item.getPostStar().getImg_url(), imageList);
            }
            // a tapped picture opens the post's pictures full screen
            for (ImageView picture : imageList) {
                picture.setOnClickListener(v -> guanZhuCallback.pictureCallback(item, position));
            }
        }else if (item.getPostStar().getType().equals("2")) {

            // A new thumbnail view is built on each bind and handed to the helper together with
            // the row's container and play button, keyed by position and TAG.
            final ImageView thumbImageView = new ImageView(mContext);
            thumbImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            FrameLayout frameLayout = (FrameLayout) helper.getView(R.id.list_item_container);
            ImageView imageView = (ImageView) helper.getView(R.id.list_item_btn);

            // An empty or null first_url loads a fixed fallback image address instead.
            if (!TextUtils.isEmpty(item.getPostStar().getFirst_url())) {

                Glide.with(mContext.getApplicationContext()).load(item.getPostStar().getFirst_url()).into(thumbImageView);
            } else {
                Glide.with(mContext.getApplicationContext())
                        .load("https://ss2.baidu.com/6ONYsjip0QIZ8tyhnq/it/u=2284333943,1863721527&fm=173&app=25&f=JPEG?w=500&h=309&s=9EF367814890F4D242250CDB0300D031")
                        .into(thumbImageView);

            }
            smallVideoHelper.addVideoPlayer(position, thumbImageView, TAG, frameLayout, imageView);
            helper.setOnClickListener(R.id.list_item_btn, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The play position and tag are set and all rows rebind first. Then the
                    // builder receives this post's title and video_url, and only after that does
                    // startPlay run, so the builder holds the tapped post's data when playback
                    // starts.
                    smallVideoHelper.setPlayPositionAndTag(position, TAG);
                    notifyDataSetChanged();

                    String str_url = item.getPostStar().getVideo_url();
                    gsySmallVideoHelperBuilder.setVideoTitle(item.getPostStar().getTitle())
                            .setUrl(str_url);

                    smallVideoHelper.startPlay();
                }
            });

        }else{
            // Text posts show item_comm_content2 only when content is non-empty; both branches set
            // visibility for recycled rows.
            if (!TextUtils.isEmpty(item.getPostStar().getContent())) {
                helper.setVisible(R.id.item_comm_content2, true);
                helper.setText(R.id.item_comm_content2, item.getPostStar().getContent());
            } else {
                helper.setVisible(R.id.item_comm_content2, false);
            }
        }


        // From here every type is bound the same way, so these view ids must exist in all three
        // layouts.
        Glide.with(mContext.getApplicationContext())
                .load(""+item.getUserinfo().getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .into((ImageView) helper.getView(R.id.user_img));
        helper.setText(R.id.user_name, item.getUserinfo().getNickname());

        helper.setText(R.id.time_fabu, item.getPostStar().getCreate_time());
        helper.setText(R.id.pinglun_num, item.getPostStar().getComments());
        helper.setText(R.id.zan_num, item.getPostStar().getHits());
        TextView zanNum = (TextView) helper.getView(R.id.zan_num);
        helper.setText(R.id.item_comm_collection_num, item.getPostStar().getCollects());
        TextView collectionNum = (TextView) helper.getView(R.id.item_comm_collection_num);
        // The title is hidden when empty and shown otherwise; its text is set below either way.
        if (TextUtils.isEmpty(item.getPostStar().getTitle())){
            helper.setVisible(R.id.item_comm_title, false);
        } else {
            helper.setVisible(R.id.item_comm_title, true);
        }
       helper.setText(R.id.item_comm_title, ""+item.getPostStar().getTitle());

        // Only the exact string "1" marks the post as liked, giving an orange count and the zan1
        // icon; anything else gets the dark colour and the zan icon. Both branches set colour and
        // icon, so a recycled row does not keep another post's state.
        if (item.getPostStar().getIs_hits().equals("1")){
            //已点赞
            zanNum.setTextColor(Color.parseColor("#FF9610"));
            helper.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan1);
        }else{
            zanNum.setTextColor(Color.parseColor("#ff20242a"));
            helper.setImageDrawableRes(R.id.item_comm_pic_zan, R.mipmap.zan);
        }
        // Collection follows the same scheme: "1" gives the orange count and the star icon, and
        // any other value gives the dark colour and the collection icon.
        if (item.getPostStar().getIs_collect().equals("1")){
            //已收藏
            collectionNum.setTextColor(Color.parseColor("#FF9610"));
            helper.setImageDrawableRes(R.id.item_comm_collection_img, R.mipmap.star);
        }else{
            collectionNum.setTextColor(Color.parseColor("#ff20242a"));
            helper.setImageDrawableRes(R.id.item_comm_collection_img, R.mipmap.collection);
        }

        // The follow icon is set to yiguanzhu for every post, and this adapter does not change it
        // when tapped.
        helper.setImageDrawableRes(R.id.guanzhu, R.mipmap.yiguanzhu);
        helper.setOnClickListener(R.id.guanzhu, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanZhuCallback.guanZhuCallback(item, position);
            }
        });

        helper.setOnClickListener(R.id.dianzan, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanZhuCallback.dianZanCallback(item, position);
            }
        });
        helper.setOnClickListener(R.id.colletion, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanZhuCallback.shouCangCallback(item, position);
            }
        });

        // A tap elsewhere on the row reports detailCallback, while the dianzan and colletion areas
        // report likes and collections through their own callbacks.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                guanZhuCallback.detailCallback(item, position);
            }
        });


    }

    /**
     * Fills picture slots in order: URL i loads into slot i and makes it visible, then every slot
     * from urlList.size() onward is set GONE. For 4 URLs, slots 0 to 3 show and slots 4 and 5
     * hide. It expects no more URLs than slots (six here), since imageViewList.get(i) runs for
     * each URL.
     */
    private void setPicShowHind(List<String> urlList, List<ImageView> imageViewList) {
        for (int i = 0 ; i < urlList.size();i++){
            // RESOURCE keeps the decoded image in the disk cache.
            Glide.with(mContext.getApplicationContext()).load(urlList.get(i))
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//设置图片缓存
                    .into(imageViewList.get(i));
            imageViewList.get(i).setVisibility(View.VISIBLE);
        }
        for (int j= urlList.size() ; j < imageViewList.size();j++){
            imageViewList.get(j).setVisibility(View.GONE);
        }
    }


    @Override
    public int checkLayout(GuanzhuBean item, int position) {
        // Returns 0, 1 or 2 in the order of the picture, video and text layouts passed to the
        // constructor, using the same type test as HelperBindData.
        if (item.getPostStar().getType().equals("1")) {
            return 0;
        }else if (item.getPostStar().getType().equals("2")) {
            return 1;
        }else{
            return 2;
        }
    }

    /**
     * Reads one frame of the video at url with getFrameAtTime and returns it. The result is null
     * when setting the source or decoding throws.
     */
    private Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            // From API 14 the overload taking a header map is used, here with an empty map; older
            // versions use the single-argument form.
            if (Build.VERSION.SDK_INT >= 14) {
                retriever.setDataSource(url, new HashMap<String, String>());
            } else {
                retriever.setDataSource(url);
            }
            bitmap = retriever.getFrameAtTime();
        } catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file
        } catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            // release runs in finally so native resources are freed even when decoding fails. Its
            // own exception is swallowed so cleanup cannot replace the return value.
            try {
                retriever.release();
            } catch (Exception ex) {
                // Ignore failures while cleaning up.
            }
        }
        return bitmap;
    }
}
