package com.telnoza.qinyitong.model;

/**
 * A product in the shopping cart, with its shop.
 */
public class ShopCarBean {
    private String product_id;
    private String shop_name;
    private String shop_img_url;
    private String product_name;
    private String product_img_url;
    private String product_price;
    private String type_name;
    private int number;

    public String getProduct_id() {
        return product_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getShop_img_url() {
        return shop_img_url;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_img_url() {
        return product_img_url;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getType_name() {
        return type_name;
    }

    public int getNumber() {
        return number;
    }
}
