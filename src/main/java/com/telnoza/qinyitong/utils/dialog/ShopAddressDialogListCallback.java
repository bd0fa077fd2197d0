/*
 * Receives the tapped row's bean and its adapter position from DialogSingleListRecyclerAdapter.
 */
package com.telnoza.qinyitong.utils.dialog;

public interface ShopAddressDialogListCallback {
    void getShopAddressDialogCallback(DialogListBean dialogListBean, int position);
}
