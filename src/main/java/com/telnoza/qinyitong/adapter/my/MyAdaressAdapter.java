/*
 * Shows one saved address per row with name, phone and full address, marks the default one with a
 * selected icon, and routes four tap targets to three callback methods. Both select_img and
 * address_setdefault call checkDefault, while editing and deleting go to resetAddress and
 * deleteAddress. The adapter keeps no state besides the callback, so a new default or a deletion
 * appears only after the host changes the data and rebinds.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.view.View;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.mycenter.MyAdressListItemClickCallback;
import com.telnoza.qinyitong.model.personal.address.AddressDataBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

/**
 * 地址列表适配器
 */

public class MyAdaressAdapter extends HelperRecyclerViewAdapter<AddressDataBean.AddressListBean> {

    private MyAdressListItemClickCallback myAdressListItemClickCallback;

    public MyAdaressAdapter(Context context, MyAdressListItemClickCallback myAdressListItemClickCallback) {
        super(context, R.layout.item_my_adress);
        this.myAdressListItemClickCallback = myAdressListItemClickCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, final int position, final AddressDataBean.AddressListBean item) {
        holder.setText(R.id.user_name, item.getName());
        holder.setText(R.id.user_phone, item.getMobile());

        // The region and the detail are joined with no separator: "A" and "B" give "AB", and a
        // null part is written as "null".
        holder.setText(R.id.adress, item.getAddress() + "" + item.getAddress_detail());


        // Only "1" marks the default address; getIs_default() must not be null. Setting the icon
        // in both branches keeps recycled rows correct.
        if (item.getIs_default().equals("1")) {
            holder.setImageDrawableRes(R.id.select_img, R.mipmap.adress_select);
        } else {
            holder.setImageDrawableRes(R.id.select_img, R.mipmap.adress_noselect);
        }

        // The icon and the set-default text are two targets for the same action, and each passes
        // the bound item and position captured at bind time.
        holder.setOnClickListener(R.id.select_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdressListItemClickCallback.checkDefault(item, position);
            }
        });
        holder.setOnClickListener(R.id.address_setdefault, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdressListItemClickCallback.checkDefault(item, position);
            }
        });
        holder.setOnClickListener(R.id.address_bianji, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdressListItemClickCallback.resetAddress(item, position);
            }
        });
        holder.setOnClickListener(R.id.delete_img, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myAdressListItemClickCallback.deleteAddress(item, position);
            }
        });
    }
}
