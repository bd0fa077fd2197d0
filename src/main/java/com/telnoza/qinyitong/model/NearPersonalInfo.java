/*
 * Holds read-only profile fields for a nearby user. The VIP flag is the only number; every other
 * field, including distance and level, is a string.
 */
package com.telnoza.qinyitong.model;

/**
 * A person near the user: how far, and when last seen.
 */
public class NearPersonalInfo {
    private String id;
    private String nickname;
    private String avatar;
    private int is_vip;
    private String level;
    private String logintime;
    /**
     * A string, so sorting or comparing by distance needs parsing first.
     */
    private String distance;
    private String bio;

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getIs_vip() {
        return is_vip;
    }

    public String getLevel() {
        return level;
    }

    public String getLogintime() {
        return logintime;
    }

    public String getDistance() {
        return distance;
    }

    public String getBio() {
        return bio;
    }
}
