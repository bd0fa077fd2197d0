/*
 * Holds an application's status code and the applicant's text fields and picture strings, all
 * read-only.
 */
package com.telnoza.qinyitong.model.clazz;

/**
 * A lecturer application (classTeacherInfo): status "0" none, "1" under review, "2" approved, "3" rejected.
 */
public class TeacherInfoShenqingBean {
    /**
     * status is a string, so compare it with text such as "2", not with the number 2.
     */
    private String status;
    private String name;
    private String title;
    private String mobile;
    private String list_desc;
    /**
     * id_cardz_img and id_cards_img are two distinct fields that differ by one letter; keep them
     * apart when mapping.
     */
    private String id_cardz_img;
    private String id_cards_img;
    private String qua_img;
    private String img_url;

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getMobile() {
        return mobile;
    }

    public String getList_desc() {
        return list_desc;
    }

    public String getId_cardz_img() {
        return id_cardz_img;
    }

    public String getId_cards_img() {
        return id_cards_img;
    }

    public String getQua_img() {
        return qua_img;
    }

    public String getImg_url() {
        return img_url;
    }
}
