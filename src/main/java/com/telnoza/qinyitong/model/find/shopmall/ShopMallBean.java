/*
 * Holds one shop product's id, name, price string and picture; it shares its simple name with
 * personal.ShopMallBean, so imports must pick the package.
 */
package com.telnoza.qinyitong.model.find.shopmall;

/**
 * A product of the shop list.
 */
public class ShopMallBean {
    private String id;
    private String name;
    private String price;
    private String img_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getImg_url() {
        return img_url;
    }
}
