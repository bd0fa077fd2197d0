/*
 * Wraps the search result list and reuses TeacherListItemBean's lecturer entry type for each item.
 */
package com.telnoza.qinyitong.model.clazz;

import java.util.List;

/**
 * Lecturers found by the search.
 */
public class SearchClassBean {
    private List<TeacherListItemBean.ListBean> list;

    public List<TeacherListItemBean.ListBean> getList() {
        return list;
    }
}
