/*
 * Holds one score row with text fields, a views count, a picture, staff_url and an is_vip flag,
 * all read-only strings.
 */
package com.telnoza.qinyitong.model.personal;

/**
 * A score in a personal list (published, collected, browsed); kind_id is the score's id.
 */
public class YuePuListItemBean {
    private String kind_id;
    private String title;
    private String name;
    private String views;
    private String img_url;
    /**
     * is_vip is compared as text; views is a string count that needs parsing before any
     * arithmetic.
     */
    private String is_vip;
    private String staff_url;

    public String getKind_id() {
        return kind_id;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public String getViews() {
        return views;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getStaff_url() {
        return staff_url;
    }
}
