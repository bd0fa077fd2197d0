package com.telnoza.qinyitong.model.personal;

/**
 * A score in a user's lists (published, collected, looked at).
 */
public class YuePuListItemBean {
    private String kind_id;
    private String title;
    private String name;
    private String img_url;
    private String views;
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

    public String getImg_url() {
        return img_url;
    }

    public String getViews() {
        return views;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public String getStaff_url() {
        return staff_url;
    }
}
