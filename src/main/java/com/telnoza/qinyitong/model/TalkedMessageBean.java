package com.telnoza.qinyitong.model;

/**
 * A notice to the user; is_read is 1 once opened.
 */
public class TalkedMessageBean {
    private String id;
    private String content;
    private String create_time;
    private int is_read;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getIs_read() {
        return is_read;
    }
}
