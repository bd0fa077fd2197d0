/*
 * Shows one row per collected commodity with its image, name and price. A tap on a row opens
 * X5WebActivity for that product directly from the adapter's own context, without going through a
 * callback.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.interfaces.mycenter.CommodityCallback;
import com.telnoza.qinyitong.model.find.shopmall.CommodityBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MyCollectionCommodtyAdapter extends HelperRecyclerViewAdapter<CommodityBean> {

    private CommodityCallback commodityCallback;

    public MyCollectionCommodtyAdapter(Context context, CommodityCallback commodityCallback) {
        super(context, R.layout.item_commodity);
        this.commodityCallback = commodityCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final CommodityBean item) {

        Glide.with(mContext.getApplicationContext()).load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.commodity_img));
        // The commodity name is written into both commodity_title and commodity_color.
        holder.setText(R.id.commodity_title, item.getName());
        // Only the yuan sign is prepended; the price string is shown as it comes, without
        // formatting.
        holder.setText(R.id.commodity_price, "￥" + item.getPrice());
        holder.setText(R.id.commodity_color, item.getName());

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The activity receives the product id as a String ("" + turns a null id into
                // "null") and an int extra "type" set to 1.
                mContext.startActivity(new Intent(mContext, X5WebActivity.class).putExtra("id", "" + item.getProduct_id()).putExtra("type", 1));
            }
        });

    }
}
