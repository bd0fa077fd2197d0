/*
 * Holds one post for list and search rows, with the author's avatar and nickname and the module
 * name flattened into the post itself. Counters are strings, and hits, is_hits, collects and
 * is_collect have setters so an entry can change in place.
 */
package com.telnoza.qinyitong.model.personal;

import java.util.List;

/**
 * A post in a user's lists and in the search results, with its author and module name.
 * type: "1" pictures, "2" video, else text.
 */
public class MineSendsTieZiBean {
    private String id;
    private String type;
    /**
     * typename is the module's name, a separate field from the type code.
     */
    private String typename;
    private String title;
    private String content;
    private List<String> img_url;
    private String video_url;
    private String avatar;
    private String nickname;
    private String create_time;
    private String comments;
    /**
     * setHits stores the given string only; a like that sets is_hits to "1" must also raise hits,
     * for example "0" to "1".
     */
    private String hits;
    private String is_hits;
    private String collects;
    private String is_collect;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getTypename() {
        return typename;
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

    public String getVideo_url() {
        return video_url;
    }

    public String getAvatar() {
        return avatar;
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

    public void setHits(String hits) {
        this.hits = hits;
    }

    public String getIs_hits() {
        return is_hits;
    }

    public void setIs_hits(String is_hits) {
        this.is_hits = is_hits;
    }

    public String getCollects() {
        return collects;
    }

    /**
     * collects and is_collect follow the same pairing and are not checked against each other.
     */
    public void setCollects(String collects) {
        this.collects = collects;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
