/*
 * Holds one order row as plain strings behind getters only; no method here changes a field, so an
 * instance keeps whatever values it was filled with.
 */
package com.telnoza.qinyitong.model.personal.order;

/**
 * One order in the order list.
 */
public class OrderBean {
    private String id;
    private String order_num;
    private String img_url;
    private String bus_name;
    private String product_type;
    /**
     * The price is kept as text, so any sum or comparison needs a parse first, and that parse must
     * cope with a null or non-numeric value.
     */
    private String pay_price;
    private String product_id;
    private String type_id;

    public String getId() {
        return id;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getBus_name() {
        return bus_name;
    }

    public String getProduct_type() {
        return product_type;
    }

    public String getPay_price() {
        return pay_price;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getType_id() {
        return type_id;
    }
}
