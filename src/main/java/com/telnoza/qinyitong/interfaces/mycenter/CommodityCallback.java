/*
 * Lets a goods row report its cancel and pay taps, passing the row's bean and list position.
 */
package com.telnoza.qinyitong.interfaces.mycenter;

import com.telnoza.qinyitong.model.find.shopmall.CommodityBean;

/**
 * Actions on a goods row.
 */
public interface CommodityCallback {
    void itemCancelCallback(CommodityBean item, int position);

    void itemdoPayCallback(CommodityBean item, int position);
}
