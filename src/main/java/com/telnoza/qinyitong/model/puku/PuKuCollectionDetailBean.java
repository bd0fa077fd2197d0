/*
 * Splits a collection page into its header (CollectionInfoBean) and its scores as SingleListBean
 * rows, the same row type a musician's page uses, so list code written for SingleListBean serves
 * both.
 */
package com.telnoza.qinyitong.model.puku;

import java.util.List;

/**
 * A collection's details and the single scores it holds.
 */
public class PuKuCollectionDetailBean {
    private CollectionInfoBean collectionInfo;
    private List<SingleListBean> singleList;

    public CollectionInfoBean getCollectionInfo() {
        return collectionInfo;
    }

    public List<SingleListBean> getSingleList() {
        return singleList;
    }

    public static class CollectionInfoBean {
        private String img_url;
        private String title;
        /**
         * The views, collects and comments counts arrive as strings; parse them before any
         * arithmetic and allow for null or non-numeric text.
         */
        private String views;
        private String collects;
        private String comments;
        /**
         * is_collect is a string flag, so test it with equals.
         */
        private String is_collect;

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

        public String getComments() {
            return comments;
        }

        public String getIs_collect() {
            return is_collect;
        }
    }
}
