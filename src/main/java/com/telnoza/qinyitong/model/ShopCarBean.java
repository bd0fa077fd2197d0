/*
 * Holds one cart row. The count is the only field with a setter, so a row's count can change in
 * place while everything else stays as received.
 */
package com.telnoza.qinyitong.model;

/**
 * One row of the shopping cart: a product in one of its types, with its count.
 */
public class ShopCarBean {
    /**
     * The cart row's own id, separate from product_id.
     */
    private String id;
    private String product_id;
    private int type_id;
    private int number;
    /**
     * A string, so totals need it parsed first; for example, price "12.50" with number 2 gives
     * 25.00.
     */
    private String product_price;
    private String shop_img_url;
    private String product_img_url;
    private String shop_name;
    private String product_name;
    private String type_name;

    public String getId() {
        return id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public int getType_id() {
        return type_id;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getProduct_price() {
        return product_price;
    }

    public String getShop_img_url() {
        return shop_img_url;
    }

    public String getProduct_img_url() {
        return product_img_url;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getProduct_name() {
        return product_name;
    }

    public String getType_name() {
        return type_name;
    }
}
