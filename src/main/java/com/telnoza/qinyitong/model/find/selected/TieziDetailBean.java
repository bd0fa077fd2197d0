/*
 * Holds a post detail as two nested parts: the author in userInfo and the post itself in info. The
 * info part carries the post's content fields, its counters as strings, and flags for whether the
 * user liked or collected it. Only the like and collect fields have setters, so a screen can
 * change them on the object it already holds without fetching the post again.
 */
package com.telnoza.qinyitong.model.find.selected;

import java.util.List;

/**
 * One post with its author, as the post screen shows it.
 */
public class TieziDetailBean {
    private UserInfoBean userInfo;
    private InfoBean info;

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class UserInfoBean {
        private String avatar;
        private String nickname;

        public String getAvatar() {
            return avatar;
        }

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * type: "1" pictures, "2" video, else text. is_hits and is_collect: "1" when the user liked or
     * collected the post.
     */
    public static class InfoBean {
        private String type;
        private String title;
        private String content;
        /**
         * img_url is a list of picture strings; getImg_url returns this same list reference, or
         * null when never set.
         */
        private List<String> img_url;
        private String video_url;
        private String create_time;
        private String views;
        private String comments;
        /**
         * The counters are strings, so a caller that raises hits from "12" to "13" must parse, add
         * and format the value itself.
         */
        private String hits;
        private String is_hits;
        private String collects;
        private String is_collect;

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

        public String getVideo_url() {
            return video_url;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getViews() {
            return views;
        }

        public String getComments() {
            return comments;
        }

        public String getHits() {
            return hits;
        }

        /**
         * Stores the string as given and does not touch is_hits, so both setters must be called
         * together to keep the count and the flag in step.
         */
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
         * The same pairing holds for collects and is_collect: set is_collect to "1" and raise
         * collects by one, for example "3" to "4".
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
}
