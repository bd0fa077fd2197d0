/*
 * Holds one page of musicians as an int page count plus a list of CollectionBean rows, each an id,
 * a name and a picture URL.
 */
package com.telnoza.qinyitong.model.puku;

import java.util.List;

/**
 * One page of musicians; total is the number of pages.
 */
public class MusicManListBean {
    /**
     * Being an int, it reads 0 rather than null when the value was never filled.
     */
    private int total;
    private List<CollectionBean> collection;

    public int getTotal() {
        return total;
    }

    public List<CollectionBean> getCollection() {
        return collection;
    }

    public static class CollectionBean {
        private String id;
        private String name;
        private String img_url;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImg_url() {
            return img_url;
        }
    }
}
