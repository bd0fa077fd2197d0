/*
 * Holds an immediate purchase as data, with product, type, quantity, price and a nested delivery
 * address.
 */
package com.telnoza.qinyitong.model.find;

/**
 * A product bought now (shopmallNowPay): what the order is then placed with.
 */
public class ShopTokenOrder {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String product_id;
        private String type_id;
        /**
         * number and product_price are strings; a total such as 2 items at "15.00" needs both
         * parsed before multiplying.
         */
        private String number;
        private String product_price;
        private AddressBean address;

        public String getProduct_id() {
            return product_id;
        }

        public String getType_id() {
            return type_id;
        }

        public String getNumber() {
            return number;
        }

        public String getProduct_price() {
            return product_price;
        }

        /**
         * Returns null when address was never set, so check it before calling getId on it.
         */
        public AddressBean getAddress() {
            return address;
        }
    }

    /**
     * The delivery address the order goes to.
     */
    public static class AddressBean {
        private String id;

        public String getId() {
            return id;
        }
    }
}
