package com.telnoza.qinyitong.model.personal;

/**
 * A score in the user's score lists (published, collected, browsed).
 */
public class YuePuListItemBean {
    private String kind_id;
    private String staff_url;
    private String img_url;
    private String title;
    private String name;
    private String views;
    private String is_vip;

    public String getKind_id() {
        return kind_id;
    }

    public String getStaff_url() {
        return staff_url;
    }

    public String getImg_url() {
        return img_url;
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

    public String getIs_vip() {
        return is_vip;
    }
}
