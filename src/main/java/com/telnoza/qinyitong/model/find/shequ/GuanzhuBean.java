/*
 * Holds one entry of the followed feed as the post in postStar and its author in userinfo. The
 * post part holds content, a first_url beside video_url, counters as strings and the liked and
 * collected flags. Only hits, is_hits, collects and is_collect have setters, so those four can be
 * updated on an item already in a list.
 */
package com.telnoza.qinyitong.model.find.shequ;

import java.util.List;

/**
 * A post of the followed feed with its author.
 */
public class GuanzhuBean {
    private PostStarBean postStar;
    private UserinfoBean userinfo;

    public PostStarBean getPostStar() {
        return postStar;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * type: "1" pictures, "2" video, else text. is_hits / is_collect: "1" when liked / collected.
     */
    public static class PostStarBean {
        /**
         * collects and is_collect are declared first, but they work as the same kind of count and
         * flag pair as hits and is_hits.
         */
        private String collects;
        private String is_collect;
        private String id;
        private String type;
        private String title;
        private String content;
        private List<String> img_url;
        private String video_url;
        /**
         * first_url is a string separate from video_url; both are only read here.
         */
        private String first_url;
        private String create_time;
        private String comments;
        /**
         * hits and is_hits go together: setting is_hits to "1" does not change hits, so the caller
         * must raise hits itself, for example "4" to "5".
         */
        private String hits;
        private String is_hits;

        public String getId() {
            return id;
        }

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

        public String getFirst_url() {
            return first_url;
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
         * Takes the count as a string; nothing here checks that it matches is_collect or stays
         * non-negative.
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

    /**
     * The author part; its id belongs to the author and is separate from the post id held in
     * postStar.
     */
    public static class UserinfoBean {
        private String id;
        private String nickname;
        private String avatar;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }
    }
}
