/*
 * TEMPORARY placeholder, not a library stand-in: the Find area (issue 6) shows lists with
 * adapter.yuepu.HotSpectralAdapter, whose own file (src/main/java/.../adapter/yuepu/HotSpectralAdapter.java) joins the build
 * with the sheet music (issue 5). Here the rows are left blank. It sits outside its package's folder so that the exclude line does not drop it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.adapter.yuepu;

import android.content.Context;

import com.telnoza.qinyitong.interfaces.puku.PuKuHotCallback;
import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class HotSpectralAdapter extends HelperRecyclerViewAdapter<PuKuBeanReManBean.CollectionBean> {

    public HotSpectralAdapter(Context context, PuKuHotCallback callback) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, PuKuBeanReManBean.CollectionBean item) {
    }
}
