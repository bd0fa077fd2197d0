/*
 * Passes a tapped lecturer row's bean and list position to the listener.
 */
package com.telnoza.qinyitong.interfaces.clazz;

import com.telnoza.qinyitong.model.clazz.TeacherListItemBean;

/**
 * A tapped lecturer row.
 */
public interface ClassHomeTeacherListItemCallback {
    void itemClickCallback(TeacherListItemBean.ListBean listBean, int position);
}
