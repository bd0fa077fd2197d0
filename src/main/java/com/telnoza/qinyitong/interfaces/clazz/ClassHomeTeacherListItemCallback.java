package com.telnoza.qinyitong.interfaces.clazz;

import com.telnoza.qinyitong.model.clazz.TeacherListItemBean;

/**
 * A tap on a row of the lecturer list.
 */
public interface ClassHomeTeacherListItemCallback {
    void itemClickCallback(TeacherListItemBean.ListBean listBean, int position);
}
