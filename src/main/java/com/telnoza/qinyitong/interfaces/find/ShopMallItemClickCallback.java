package com.telnoza.qinyitong.interfaces.find;

import com.telnoza.qinyitong.model.find.shopmall.ShopMallBean;

/**
 * A tapped product of the shop list.
 */
public interface ShopMallItemClickCallback {
    void shopMallItemClickback(ShopMallBean bean, int position);
}
