/*
 * Lets an address row report its actions to the listener, one method for each action, each with
 * the row's bean and its list position.
 */
package com.telnoza.qinyitong.interfaces.mycenter;

import com.telnoza.qinyitong.model.personal.address.AddressDataBean;

/**
 * The actions of an address row.
 */
public interface MyAdressListItemClickCallback {
    void checkDefault(AddressDataBean.AddressListBean item, int position);

    void resetAddress(AddressDataBean.AddressListBean item, int position);

    void deleteAddress(AddressDataBean.AddressListBean item, int position);
}
