/*
 * Holds one course as read-only text fields plus a list of description picture strings.
 */
package com.telnoza.qinyitong.model.clazz;

import java.util.List;

/**
 * A course: its price, description pictures and text, and video.
 */
public class ClassListItemBean {
    private String id;
    private String name;
    private String create_time;
    /**
     * buy_num and price are strings, so any sum or sort on them needs parsing first; for example
     * "9.90" must become a decimal number.
     */
    private String buy_num;
    private String price;
    /**
     * getDesc_img hands out this same list reference, and it is null when the field was never set.
     */
    private List<String> desc_img;
    private String desc_text;
    private String video_url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getBuy_num() {
        return buy_num;
    }

    public String getPrice() {
        return price;
    }

    public List<String> getDesc_img() {
        return desc_img;
    }

    public String getDesc_text() {
        return desc_text;
    }

    public String getVideo_url() {
        return video_url;
    }
}
