/*
 * Holds a collected post's type, text, picture strings, author nickname and counters, all
 * read-only.
 */
package com.telnoza.qinyitong.model.personal;

import java.util.List;

/**
 * A collected post: type "1" pictures, any other type video.
 */
public class CollectionTieZiBean {
    /**
     * Compared as a string: only "1" means pictures, so a null type or any other value lands in
     * the video case.
     */
    private String type;
    private String title;
    private String content;
    private List<String> img_url;
    private String nickname;
    private String create_time;
    private String comments;
    private String hits;
    /**
     * Carries the like flag and both counts but no collect flag and no setters, so an entry cannot
     * be changed in place.
     */
    private String is_hits;
    private String collects;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getImg_url() {
        return img_url;
    }

    public String getNickname() {
        return nickname;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getComments() {
        return comments;
    }

    public String getHits() {
        return hits;
    }

    public String getIs_hits() {
        return is_hits;
    }

    public String getCollects() {
        return collects;
    }
}
