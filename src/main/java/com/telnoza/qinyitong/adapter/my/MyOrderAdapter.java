/*
 * Binds order rows for a list whose orders all share one status, chosen by the adapter-wide type
 * given at construction. For each row it loads the product image with Glide, fills the name, the
 * product type and the pay price twice with a yuan sign, then switches on type to set the status
 * label and show or hide the two pay-type layouts. The row's buttons forward to the
 * ProductOrderInter passed in: confirm, delete, cancel and pay. Tapping the row opens
 * MyOrderDetailsActivity with the order id and this type.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.activity.my.MyOrderDetailsActivity;
import com.telnoza.qinyitong.interfaces.my.ProductOrderInter;
import com.telnoza.qinyitong.model.personal.order.OrderBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MyOrderAdapter extends HelperRecyclerViewAdapter<OrderBean> {
    /**
     * Status code shared by every row in this adapter, not read from each item; values 1 to 5 each
     * pick a label and a layout setup in HelperBindData, and any other value leaves those views as
     * the layout or a recycled row left them. It is also sent as the "type" extra to the details
     * screen.
     */
    private int type = 1;
    /**
     * Receives the confirm, delete, cancel and pay actions; only the three-argument constructor
     * sets it.
     */
    private ProductOrderInter productOrderInter;
    public MyOrderAdapter(Context context) {
        super(context, R.layout.item_my_product_order);
    }

    public MyOrderAdapter(Context context, int type, ProductOrderInter productOrderInter) {
        super(context, R.layout.item_my_product_order);
        this.type = type;
        this.productOrderInter = productOrderInter;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, final OrderBean item) {
        // Glide is bound to the application context, so the request follows the application
        // lifecycle rather than a screen's.
        Glide.with(mContext.getApplicationContext())
                .load(item.getImg_url())
                .into((ImageView) holder.getView(R.id.pro_img));
        holder.setText(R.id.pro_name,item.getBus_name());
        holder.setText(R.id.pro_color,item.getProduct_type());
        holder.setText(R.id.pro_price,"￥"+item.getPay_price());
        holder.setText(R.id.pro_price2,"￥"+item.getPay_price());

        // Case 1 shows pay-type layout 1 and hides layout 2. Cases 2, 4 and 5 hide both layouts.
        // Case 3 hides both and also shows the confirm button.
        switch (type){
            case 1:
                holder.setText(R.id.server_status,"待付款");
                holder.setVisible(R.id.pay_type_layout1,true);
                holder.setVisible(R.id.pay_type_layout2,false);
                break;
            case 2:
                holder.setText(R.id.server_status,"待发货");
                holder.setVisible(R.id.pay_type_layout1,false);
                holder.setVisible(R.id.pay_type_layout2,false);
                break;
            case 3:
                holder.setText(R.id.server_status,"待收货");
                holder.setVisible(R.id.pay_type_layout1,false);
                holder.setVisible(R.id.pay_type_layout2,false);
                holder.setVisible(R.id.order_sure,true);
                // The confirm listener is attached only in case 3 and hands the whole order to
                // dosure.
                holder.setOnClickListener(R.id.order_sure, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        productOrderInter.dosure(item);
                    }
                });
                break;
            case 4:
                holder.setText(R.id.server_status,"待评价");
                holder.setVisible(R.id.pay_type_layout1,false);
                holder.setVisible(R.id.pay_type_layout2,false);
                break;
            case 5:
                holder.setText(R.id.server_status,"待完成");
                holder.setVisible(R.id.pay_type_layout1,false);
                holder.setVisible(R.id.pay_type_layout2,false);
                break;

        }

        holder.setOnClickListener(R.id.line, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The details screen gets the order id plus this adapter's type, so it receives
                // the same status code the list used.
                mContext.startActivity(new Intent(mContext, MyOrderDetailsActivity.class)
                        .putExtra("id",item.getId())
                        .putExtra("type",type));
            }
        });

        holder.setOnClickListener(R.id.pro_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productOrderInter.proDelete(item.getId());
            }
        });

        holder.setOnClickListener(R.id.pro_cancle, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productOrderInter.proCancle(item.getId());
            }
        });

        holder.setOnClickListener(R.id.pro_pay, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                productOrderInter.proPay(item);
            }
        });
    }



}
