/*
 * Shows shopping cart products, each row with shop, product image, price, variant name and
 * quantity. A selection list shared with the caller holds one flag per position. In edit mode a
 * state icon is shown, and taps toggle its flag, report through checkBox on the
 * ShopCarProductNumUpLow listener and rebind all rows. The quantity buttons only report the
 * position to the listener, and outside edit mode a row tap opens the product page in
 * X5WebActivity.
 */
package com.telnoza.qinyitong.adapter.find.shop;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.x5webview.X5WebActivity;
import com.telnoza.qinyitong.interfaces.find.ShopCarProductNumUpLow;
import com.telnoza.qinyitong.model.ShopCarBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ShopCarListAdapter extends HelperRecyclerViewAdapter<ShopCarBean> {
    boolean isEditStatus = false; //false是正常状态   true是编辑状态
    /**
     * The constructor replaces this with the caller's list, so toggles made here are seen by the
     * caller through the same list object.
     */
    List<Boolean> boxCheck = new ArrayList<>(); //是否选中按钮

    ShopCarProductNumUpLow shopCarProductNumUpLow;

    /**
     * boxCheck must have an entry for every bound position, since rows read
     * boxCheck.get(position).
     */
    public ShopCarListAdapter(Context contex, boolean isEditStatus, List<Boolean> boxCheck, ShopCarProductNumUpLow shopCarProductNumUpLow) {
        super(contex, R.layout.item_shopcar);
        this.isEditStatus = isEditStatus;
        this.boxCheck = boxCheck;
        this.shopCarProductNumUpLow = shopCarProductNumUpLow;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final ShopCarBean bean) {
        Glide.with(mContext.getApplicationContext()).load(bean.getShop_img_url()).into((ImageView) holder.getView(R.id.item_shop_logo_img));
        Glide.with(mContext.getApplicationContext()).load(bean.getProduct_img_url()).into((ImageView) holder.getView(R.id.shop_product_img));
        holder.setText(R.id.item_shop_logo_name, bean.getShop_name());
        holder.setText(R.id.shop_product_name, bean.getProduct_name());
        holder.setText(R.id.shop_product_price, "￥" + bean.getProduct_price());
        holder.setText(R.id.shop_product_color, bean.getType_name());
        holder.setText(R.id.shop_product_num, bean.getNumber() + "");
        if (isEditStatus) {
            holder.setVisible(R.id.shop_product_state, true);
        } else {
            holder.setVisible(R.id.shop_product_state, false);
        }

        // The icon follows the flag even outside edit mode, where the icon itself is hidden.
        if (boxCheck.get(position)) {
            holder.setImageResource(R.id.shop_product_state, R.mipmap.shop_selected);
        } else {
            holder.setImageResource(R.id.shop_product_state, R.mipmap.shop_noselect);
        }
        // The adapter leaves the quantity unchanged; the listener gets the position and must
        // update the data and refresh.
        holder.setOnClickListener(R.id.shop_product_num_low, view -> {
            shopCarProductNumUpLow.lowNum(position);
        });

        holder.setOnClickListener(R.id.shop_product_num_up, view -> {
            shopCarProductNumUpLow.upNum(position);
        });
        holder.setOnClickListener(R.id.shop_product_state, view -> {
            // Flips the flag, then reports and rebinds so the icon matches the new selection.
            if (boxCheck.get(position)) {
                boxCheck.set(position, false);
                shopCarProductNumUpLow.checkBox();
                notifyDataSetChanged();
            } else {
                boxCheck.set(position, true);
                shopCarProductNumUpLow.checkBox();
                notifyDataSetChanged();
            }
        });
        holder.getItemView().setOnClickListener(view -> {
            if (isEditStatus) {//编辑模式下为勾选或者取消
                if (boxCheck.get(position)) {
                    boxCheck.set(position, false);
                    shopCarProductNumUpLow.checkBox();
                    notifyDataSetChanged();
                } else {
                    boxCheck.set(position, true);
                    notifyDataSetChanged();
                    shopCarProductNumUpLow.checkBox();
                }
            } else {//直接进入商品详情
                // The product id is sent as a string under "id", with "type" set to 1.
                mContext.startActivity(new Intent(mContext, X5WebActivity.class).putExtra("id", bean.getProduct_id() + "").putExtra("type", 1));
            }
        });
    }

    /**
     * Only sets the flag; rows show or hide the state icon the next time they are bound, for
     * example after notifyDataSetChanged.
     */
    public void setEditStatus(boolean isEditStatus) {
        this.isEditStatus = isEditStatus;
    }
}
