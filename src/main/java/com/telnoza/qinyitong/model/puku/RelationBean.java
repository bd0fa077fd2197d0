/*
 * A read-only record of seven strings, field for field the same as SingleListBean and
 * PuKuBeanReManBean.SingleDataBean, yet a separate type, so converting between them means copying
 * each field.
 */
package com.telnoza.qinyitong.model.puku;

/**
 * A single score related to the one shown.
 */
public class RelationBean {
    private String id;
    private String title;
    private String name;
    private String views;
    private String img_url;
    private String is_vip;
    private String staff_url;

    public String getId() {
        return id;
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
