/*
 * Pairs a musician's InfoBean with one page of SingleListBean scores and an int page count.
 */
package com.telnoza.qinyitong.model.puku;

import java.util.List;

/**
 * A musician and one page of their scores; total is the number of pages.
 */
public class PuKuMusicManDetailBean {
    /**
     * Null unless filled, so callers reading the name or desc go through a null check first.
     */
    private InfoBean info;
    /**
     * Being an int, it is 0, not null, when never filled.
     */
    private int total;
    private List<SingleListBean> singleList;

    public InfoBean getInfo() {
        return info;
    }

    public int getTotal() {
        return total;
    }

    public List<SingleListBean> getSingleList() {
        return singleList;
    }

    public static class InfoBean {
        private String img_url;
        private String name;
        private String desc;

        public String getImg_url() {
            return img_url;
        }

        public String getName() {
            return name;
        }

        public String getDesc() {
            return desc;
        }
    }
}
