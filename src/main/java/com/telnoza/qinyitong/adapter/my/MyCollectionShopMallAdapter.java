/*
 * Lists collected shops with their name and logo, and forwards taps on each row's delete and enter
 * buttons to the ShopMallItemCallback given at construction. The adapter never changes its own
 * data, so a deleted shop leaves the list only after the host removes it and refreshes.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.mycenter.ShopMallItemCallback;
import com.telnoza.qinyitong.model.personal.ShopMallBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MyCollectionShopMallAdapter extends HelperRecyclerViewAdapter<ShopMallBean> {

    private ShopMallItemCallback shopMallItemCallback;

    public MyCollectionShopMallAdapter(Context context, ShopMallItemCallback shopMallItemCallback) {
        super(context, R.layout.item_my_collection_shopmall);
        this.shopMallItemCallback = shopMallItemCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final ShopMallBean item) {

        holder.setText(R.id.item_shop_name, item.getBus_name());
        // The request uses the application context, so it is tied to the application's lifetime
        // rather than to the screen showing the list.
        Glide.with(mContext.getApplicationContext()).load(item.getImg_url()).into((ImageView) holder.getView(R.id.item_shop_logo_img));

        // Both handlers pass the item and the position captured at bind time.
        holder.setOnClickListener(R.id.item_shop_delete_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopMallItemCallback.deleteCallback(item, position);
            }
        });

        holder.setOnClickListener(R.id.item_shop_comein_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopMallItemCallback.ComeInCallback(item, position);
            }
        });
    }
}
