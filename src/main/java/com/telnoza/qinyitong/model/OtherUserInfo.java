package com.telnoza.qinyitong.model;

/**
 * A user found by the search; num is the number of the user's posts.
 */
public class OtherUserInfo {
    private String id;
    private String nickname;
    private String avatar;
    private String num;
    private String createtime;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNum() {
        return num;
    }

    public String getCreatetime() {
        return createtime;
    }
}
