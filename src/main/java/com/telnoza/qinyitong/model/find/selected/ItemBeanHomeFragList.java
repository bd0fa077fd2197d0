package com.telnoza.qinyitong.model.find.selected;

/**
 * A post in the featured lists (recommended and hot).
 */
public class ItemBeanHomeFragList {
    private String id;
    private String title;
    private String desc;
    private String header_url;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getHeader_url() {
        return header_url;
    }
}
