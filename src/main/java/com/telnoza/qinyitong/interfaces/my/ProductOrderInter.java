package com.telnoza.qinyitong.interfaces.my;

import com.telnoza.qinyitong.model.personal.order.OrderBean;

/**
 * The actions of an order row.
 */
public interface ProductOrderInter {
    void proCancle(String id);

    void proPay(OrderBean orderBean);

    void proDelete(String id);

    void dosure(OrderBean orderBean);
}
