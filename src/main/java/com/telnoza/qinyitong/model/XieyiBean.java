package com.telnoza.qinyitong.model;

/**
 * One notice of vipNoticeList: its HTML content.
 */
public class XieyiBean {
    private String content;

    public String getContent() {
        return content;
    }
}
