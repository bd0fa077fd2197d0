/*
 * Binds each DialogListBean's name into the single-list row layout. A tap on a row goes to the
 * ShopAddressDialogListCallback given at construction, with that row's item and position.
 * MyDialogFragment builds this adapter for its single-choice list.
 */
package com.telnoza.qinyitong.utils.dialog;

import android.content.Context;
import android.view.View;

import com.telnoza.qinyitong.R;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class DialogSingleListRecyclerAdapter extends HelperRecyclerViewAdapter<DialogListBean> {
    private ShopAddressDialogListCallback shopAddressDialogListCallback;

    public DialogSingleListRecyclerAdapter(Context context, ShopAddressDialogListCallback shopAddressDialogListCallback) {
        super(context, R.layout.dialog_singlelist_item);
        this.shopAddressDialogListCallback = shopAddressDialogListCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, int position, DialogListBean item) {
        helper.setText(R.id.item_singlelist_name, item.name);
        // The listener is set again on every bind, so a recycled row reports the item and position
        // of its latest bind. The callback must be non-null by the time a row is tapped.
        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shopAddressDialogListCallback.getShopAddressDialogCallback(item, position);
            }
        });
    }


}
