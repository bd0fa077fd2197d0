/*
 * Keeps the signed-in user's id, token, profile fields and a nested RongYunBean that has a token
 * of its own. Only nickname, avatar and gender have setters, so a profile edit can change those
 * three in place while id, token and mobile stay as received.
 */
package com.telnoza.qinyitong.model;

/**
 * The signed-in user, as the login endpoints return it.
 */
public class UserBean {
    private String id;
    private String token;
    private String nickname;
    private String avatar;
    private String gender;
    private String mobile;
    private RongYunBean rongYun;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getMobile() {
        return mobile;
    }

    public RongYunBean getRongYun() {
        return rongYun;
    }

    /**
     * Its token is a separate value from the outer token field of UserBean.
     */
    public static class RongYunBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
