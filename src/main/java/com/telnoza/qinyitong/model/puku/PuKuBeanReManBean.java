/*
 * Splits a category page into two lists: CollectionBean rows for the collections and
 * SingleDataBean rows for single scores. Both nested types are read-only. SingleDataBean has the
 * same seven fields as RelationBean and SingleListBean, but it is a distinct type, so a list of
 * one can't be passed where another is expected.
 */
package com.telnoza.qinyitong.model.puku;

import java.util.List;

/**
 * A category page: its hot collections and its single scores.
 */
public class PuKuBeanReManBean {
    private List<CollectionBean> collection;
    private List<SingleDataBean> singleData;

    public List<CollectionBean> getCollection() {
        return collection;
    }

    public List<SingleDataBean> getSingleData() {
        return singleData;
    }

    /**
     * A collection row that keeps both a title and a name as separate strings.
     */
    public static class CollectionBean {
        private String id;
        private String title;
        private String name;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }

    public static class SingleDataBean {
        private String id;
        private String title;
        private String name;
        private String views;
        private String img_url;
        /**
         * is_vip is a string flag, so compare it with equals rather than parsing it.
         */
        private String is_vip;
        /**
         * A second URL, kept apart from img_url, the picture.
         */
        private String staff_url;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getName() {
            return name;
        }

        public String getViews() {
            return views;
        }

        public String getImg_url() {
            return img_url;
        }

        public String getIs_vip() {
            return is_vip;
        }

        public String getStaff_url() {
            return staff_url;
        }
    }
}
