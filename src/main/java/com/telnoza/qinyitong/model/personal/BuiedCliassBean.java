/*
 * Wraps the list of bought courses; getRecordList returns null when the list was never set.
 */
package com.telnoza.qinyitong.model.personal;

import java.util.List;

/**
 * The courses the user bought (personalPurChaseCourse).
 */
public class BuiedCliassBean {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    /**
     * One bought course; desc_img is its first description picture.
     */
    public static class RecordListBean {
        private String id;
        private String name;
        /**
         * Here desc_img is a single string, unlike the list in ClassListItemBean, so the two types
         * cannot stand in for each other.
         */
        private String desc_img;
        private String create_time;
        /**
         * buy_num is a string count and needs parsing before arithmetic.
         */
        private String buy_num;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDesc_img() {
            return desc_img;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getBuy_num() {
            return buy_num;
        }
    }
}
