/*
 * TEMPORARY placeholder, not a library stand-in: the Find area (issue 6) shows lists with
 * adapter.my.MusicLookHistoryAdapter, whose own file (src/main/java/.../adapter/my/MusicLookHistoryAdapter.java) joins the build
 * with the My area (issue 8). Here the rows are left blank. It sits outside its package's folder so that the exclude line does not drop it; delete it when that exclude line goes.
 */
package com.telnoza.qinyitong.adapter.my;

import android.content.Context;

import com.telnoza.qinyitong.interfaces.my.YuePuItemClickCallback;
import com.telnoza.qinyitong.model.personal.YuePuListItemBean;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class MusicLookHistoryAdapter extends HelperRecyclerViewAdapter<YuePuListItemBean> {

    public MusicLookHistoryAdapter(Context context, YuePuItemClickCallback callback) {
        super(context, android.R.layout.simple_list_item_1);
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder holder, int position, YuePuListItemBean item) {
    }
}
