package com.telnoza.qinyitong.model.personal.address;

/**
 * The user's delivery addresses.
 */
public class AddressDataBean {

    public static class AddressListBean {
    }
}
