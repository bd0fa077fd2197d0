/*
 * Holds one entry of a module feed as the post in info and its author in userinfo. The post
 * carries content, media strings and string counters, and the author carries a follow flag. hits,
 * is_hits and the author's flag have setters, so an entry can be updated in place after a like or
 * a follow.
 */
package com.telnoza.qinyitong.model.find.shequ;

import java.util.List;

/**
 * A post of a module feed with its author; flag is "1" when the user follows the author.
 */
public class XiuChangBean {
    private InfoBean info;
    private UserinfoBean userinfo;

    public InfoBean getInfo() {
        return info;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    /**
     * type: "1" pictures, "2" video, "3" text. is_hits: "1" when liked.
     */
    public static class InfoBean {
        private String id;
        private String type;
        private String title;
        private String content;
        /**
         * img_url, video_url and first_url are all kept on every entry whatever its type.
         */
        private List<String> img_url;
        private String video_url;
        private String first_url;
        private String create_time;
        private String comments;
        /**
         * hits is a string count; setHits stores it unchanged, so a like that sets is_hits to "1"
         * must also raise hits, for example "7" to "8".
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
    }

    /**
     * The follow flag sits on the author, not the post; setFlag("1") changes only this entry, not
     * other entries by the same author.
     */
    public static class UserinfoBean {
        private String id;
        private String nickname;
        private String avatar;
        private String flag;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
