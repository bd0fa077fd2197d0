/*
 * Holds a shop application's status and the form fields sent with it, all as read-only strings.
 */
package com.telnoza.qinyitong.model.personal;

/**
 * The user's application to open a shop, with its review status ("1" under review, "2" passed,
 * "3" refused).
 */
public class MineShopMallBean {
    /**
     * Compare status as a string; a null value or one other than "1", "2" or "3" matches none of
     * the listed states.
     */
    private String status;
    private String bus_name;
    private String product;
    private String name;
    private String mobile;
    /**
     * address is a text separate from address_detail and from the three region id strings that
     * follow it.
     */
    private String address;
    private String province_id;
    private String city_id;
    private String area_id;
    private String address_detail;
    private String bus_desc;
    /**
     * card_url and img_url are two separate picture strings.
     */
    private String card_url;
    private String img_url;

    public String getStatus() {
        return status;
    }

    public String getBus_name() {
        return bus_name;
    }

    public String getProduct() {
        return product;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getAddress_detail() {
        return address_detail;
    }

    public String getBus_desc() {
        return bus_desc;
    }

    public String getCard_url() {
        return card_url;
    }

    public String getImg_url() {
        return img_url;
    }
}
