package com.telnoza.qinyitong.model.clazz;

/**
 * A lecturer's home page (classGetTeacherHome): star "1" when the viewer follows the lecturer,
 * star_num the followers, total the pages of courses.
 */
public class ClassTeacherHomeBean {
    private String id;
    private String name;
    private String img_url;
    private String list_desc;
    private String star;
    private String star_num;
    private String total;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getList_desc() {
        return list_desc;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getStar_num() {
        return star_num;
    }

    public void setStar_num(String star_num) {
        this.star_num = star_num;
    }

    public String getTotal() {
        return total;
    }
}
