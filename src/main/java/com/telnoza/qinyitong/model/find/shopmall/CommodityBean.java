/*
 * Holds one product with both a record id and a product_id; price is a string that must be parsed
 * before any arithmetic.
 */
package com.telnoza.qinyitong.model.find.shopmall;

/**
 * A product (goods) as the shop lists return it.
 */
public class CommodityBean {
    private String id;
    /**
     * product_id is a distinct value from id.
     */
    private String product_id;
    private String name;
    private String img_url;
    private String price;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getPrice() {
        return price;
    }
}
