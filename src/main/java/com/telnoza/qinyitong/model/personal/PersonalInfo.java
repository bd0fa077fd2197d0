/*
 * Holds the current user's summary: a nested userInfo, seven counters and is_business, all as
 * strings.
 */
package com.telnoza.qinyitong.model.personal;

/**
 * The My tab's profile card: the user and the counters of what they made, follow and viewed.
 */
public class PersonalInfo {
    private UserInfoBean userInfo;
    /**
     * is_business is a string flag, so compare it as text.
     */
    private String is_business;
    /**
     * These counters are strings, unlike the int counters of PersonalInfoNearP, so a value like
     * "12" must be parsed before arithmetic, and a non-numeric value makes Integer.parseInt throw.
     */
    private String postNum;
    private String musicNum;
    private String collectNum;
    private String starNum;
    private String singleNum;
    private String fansNum;
    private String classNum;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public String getIs_business() {
        return is_business;
    }

    public String getPostNum() {
        return postNum;
    }

    public String getMusicNum() {
        return musicNum;
    }

    public String getCollectNum() {
        return collectNum;
    }

    public String getStarNum() {
        return starNum;
    }

    public String getSingleNum() {
        return singleNum;
    }

    public String getFansNum() {
        return fansNum;
    }

    public String getClassNum() {
        return classNum;
    }

    public static class UserInfoBean {
        private String avatar;
        private String nickname;
        private String gender;
        private String address;
        /**
         * is_vip is a string flag kept with the profile, separate from is_business on the outer
         * class.
         */
        private String is_vip;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }

        public String getGender() {
            return gender;
        }

        public String getAddress() {
            return address;
        }

        public String getIs_vip() {
            return is_vip;
        }
    }
}
