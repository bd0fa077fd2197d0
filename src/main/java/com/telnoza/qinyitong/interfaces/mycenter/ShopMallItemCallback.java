package com.telnoza.qinyitong.interfaces.mycenter;

import com.telnoza.qinyitong.model.personal.ShopMallBean;

/**
 * Taps on a collected-shop row: remove it, or enter the shop.
 */
public interface ShopMallItemCallback {
    void deleteCallback(ShopMallBean item, int position);

    void ComeInCallback(ShopMallBean item, int position);
}
