/*
 * Nests a score's details under singleInfo, which holds the score's own fields, its author's
 * nickname, its collection and a list of related scores. Counts and flags are strings. collects
 * and is_collect have setters, so a screen can update both in place without fetching the details
 * again.
 */
package com.telnoza.qinyitong.model;

import com.telnoza.qinyitong.model.puku.RelationBean;

import java.util.List;

/**
 * A single score's details: its author, the collection it belongs to (or none) and related
 * scores.
 */
public class SingleMusicDetailBean {
    private SingleInfoBean singleInfo;

    public SingleInfoBean getSingleInfo() {
        return singleInfo;
    }

    /**
     * It is static, so it is built without an outer instance.
     */
    public static class SingleInfoBean {
        private String id;
        private String is_vip;
        private String img_url;
        private String title;
        private String views;
        /**
         * A count kept as a string, so raising it by one means parsing and storing back: "9" is
         * read as 9, becomes 10 and is saved as "10".
         */
        private String collects;
        private String comments;
        private String create_time;
        private String is_collect;
        private UserinfoBean userinfo;
        /**
         * Check for null before use, since a score need not belong to a collection.
         */
        private CollectionBean collection;
        /**
         * The items are RelationBean, the same type that the related-score row callback receives.
         */
        private List<RelationBean> relation;

        public String getId() {
            return id;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getTitle() {
            return title;
        }

        public String getViews() {
            return views;
        }

        public String getCollects() {
            return collects;
        }

        public void setCollects(String collects) {
            this.collects = collects;
        }

        public String getComments() {
            return comments;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getIs_collect() {
            return is_collect;
        }

        public void setIs_collect(String is_collect) {
            this.is_collect = is_collect;
        }

        public UserinfoBean getUserinfo() {
            return userinfo;
        }

        public CollectionBean getCollection() {
            return collection;
        }

        public List<RelationBean> getRelation() {
            return relation;
        }
    }

    /**
     * Carries only the author's nickname.
     */
    public static class UserinfoBean {
        private String nickname;

        public String getNickname() {
            return nickname;
        }
    }

    /**
     * This is a different type from PuKuBeanReManBean.CollectionBean, although both describe a
     * collection.
     */
    public static class CollectionBean {
        private String id;
        private String title;
        private String musical_desc;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getMusical_desc() {
            return musical_desc;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
