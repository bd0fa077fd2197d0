/*
 * Holds a collected shop with two distinct ids, id and bus_id; it shares its simple name with
 * find.shopmall.ShopMallBean.
 */
package com.telnoza.qinyitong.model.personal;

/**
 * A shop the user collected.
 */
public class ShopMallBean {
    private String id;
    private String bus_id;
    private String bus_name;
    private String img_url;

    public String getId() {
        return id;
    }

    public String getBus_id() {
        return bus_id;
    }

    public String getBus_name() {
        return bus_name;
    }

    public String getImg_url() {
        return img_url;
    }
}
