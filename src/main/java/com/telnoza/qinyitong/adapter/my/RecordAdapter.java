/*
 * Fills each cash-record row with its case type, the amount after a yuan sign and the application
 * time after a fixed label. Rows only display data and have no click handling.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.model.CashRecordBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class RecordAdapter extends HelperRecyclerViewAdapter<CashRecordBean.RecordListBean> {
    public RecordAdapter(Context context) {
        super(context, R.layout.item_my_record);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, CashRecordBean.RecordListBean item) {
        holder.setText(R.id.type,item.getCase_type());
        holder.setText(R.id.money,"￥"+item.getMoney());
        holder.setText(R.id.aply_time,"申请时间："+item.getApply_time());
    }



}
