/*
 * TEMPORARY placeholder, not a library stand-in: the Find area (issue 6) shows lists with
 * adapter.ClassAdapter, whose own file (src/main/java/.../adapter/ClassAdapter.java) joins the build
 * with the courses (issue 4). Here the rows are left blank. It sits outside its package's folder so that the exclude line does not drop it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.adapter;

import android.content.Context;

import com.telnoza.qinyitong.interfaces.clazz.ClassHomeTeacherListItemCallback;
import com.telnoza.qinyitong.model.clazz.TeacherListItemBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class ClassAdapter extends HelperRecyclerViewAdapter<TeacherListItemBean.ListBean> {

    public ClassAdapter(Context context, ClassHomeTeacherListItemCallback callback) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, TeacherListItemBean.ListBean item) {
    }
}
