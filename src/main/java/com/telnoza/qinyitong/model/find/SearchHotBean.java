/*
 * Holds a list of hot search words, each a name and an id.
 */
package com.telnoza.qinyitong.model.find;

import java.util.List;

/**
 * The hot search words.
 */
public class SearchHotBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {
        private String name;
        private String id;

        /**
         * Entries can be built in code through this constructor; id is stored but has no getter,
         * so only name can be read back.
         */
        public ListBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public String getName() {
            return name;
        }
    }
}
