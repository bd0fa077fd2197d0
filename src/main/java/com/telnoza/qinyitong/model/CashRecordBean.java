/*
 * Holds a list of withdrawal records, each with its kind, amount and request time, all as strings.
 */
package com.telnoza.qinyitong.model;

import java.util.List;

/**
 * The user's withdrawal requests.
 */
public class CashRecordBean {
    private List<RecordListBean> recordList;

    public List<RecordListBean> getRecordList() {
        return recordList;
    }

    public static class RecordListBean {
        private String case_type;
        /**
         * Kept as a string, so any arithmetic needs parsing first.
         */
        private String money;
        private String apply_time;

        public String getCase_type() {
            return case_type;
        }

        public String getMoney() {
            return money;
        }

        public String getApply_time() {
            return apply_time;
        }
    }
}
