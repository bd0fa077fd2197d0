package com.telnoza.qinyitong.model;

/**
 * A followed user or a fan; is_collect is "1" when the signed-in user follows this user.
 */
public class FansBean {
    private String id;
    private String nickname;
    private String avatar;
    private String is_collect;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }
}
