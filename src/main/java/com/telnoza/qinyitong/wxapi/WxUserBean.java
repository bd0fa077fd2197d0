/*
 * Holds three string fields with getters only; nothing in this class assigns them.
 */
package com.telnoza.qinyitong.wxapi;

/**
 * WeChat's sns/userinfo reply.
 */
public class WxUserBean {
    private String nickname;
    private String sex;
    private String headimgurl;

    public String getNickname() {
        return nickname;
    }

    public String getSex() {
        return sex;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }
}
