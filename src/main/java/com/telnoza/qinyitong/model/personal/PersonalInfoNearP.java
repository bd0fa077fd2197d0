/*
 * Holds another user's profile and five int counters, so each count reads 0 when never set and
 * needs no parsing.
 */
package com.telnoza.qinyitong.model.personal;

/**
 * Another user's profile with the counts of the profile's lists.
 */
public class PersonalInfoNearP {
    /**
     * Five counters here against seven in PersonalInfo: there is no singleNum or classNum.
     */
    private UserInfoBean userInfo;
    private int postNum;
    private int musicNum;
    private int collectNum;
    private int starNum;
    private int fansNum;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getPostNum() {
        return postNum;
    }

    public int getMusicNum() {
        return musicNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public int getStarNum() {
        return starNum;
    }

    public int getFansNum() {
        return fansNum;
    }

    /**
     * gender "0" is a woman; flag 1 when the viewer follows this user.
     */
    public static class UserInfoBean {
        private String id;
        private String nickname;
        private String avatar;
        private String gender;
        /**
         * flag is an int here, so compare it with 1, not with the text "1" used by string flags
         * elsewhere.
         */
        private int flag;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getGender() {
            return gender;
        }

        public int getFlag() {
            return flag;
        }
    }
}
