/*
 * A collection row whose counts and flags are all strings. Unlike the other beans, it has setters
 * for collects and is_collect, so a caller can update the row in place when the collected state
 * changes.
 */
package com.telnoza.qinyitong.model.puku;

/**
 * A row of a category's collection list, with the user's collected state.
 */
public class PukuHotGetMoreListBean {
    private String id;
    private String img_url;
    private String title;
    private String views;
    private String collects;
    private String comments;
    private String is_collect;

    public String getId() {
        return id;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getTitle() {
        return title;
    }

    public String getViews() {
        return views;
    }

    public String getCollects() {
        return collects;
    }

    /**
     * Takes the new count as text, so the caller does any increment itself and passes the result
     * back, for example "12" becomes "13".
     */
    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getComments() {
        return comments;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
