/*
 * Feeds tags to a FlowTagLayout through a BaseAdapter. Items given to onlyAddAll are appended to
 * an internal list. Each view is inflated from hostry_key_item, and its text is set only when the
 * item is a String. No position starts selected, and selection events are ignored.
 */
package com.telnoza.qinyitong.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.utils.library.FlowTagLayout;
import com.telnoza.qinyitong.utils.library.OnInitSelectedPosition;
import com.telnoza.qinyitong.utils.library.OnTagSelectListener;

import java.util.ArrayList;
import java.util.List;

public class SerchTagAdapter<T>  extends BaseAdapter implements OnInitSelectedPosition, OnTagSelectListener {
    private final Context mContext;
    /**
     * Created empty in the constructor and only grown, never replaced or cleared here.
     */
    private final List<T> mDataList;

    public SerchTagAdapter(Context context) {
        mContext = context;
        mDataList = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow list order and not the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.hostry_key_item, null);
        TextView tv = (TextView) view.findViewById(R.id.text_view);
        T data = mDataList.get(position);
        // Non-String items leave the text as the layout defines it.
        if (data instanceof String) {
            tv.setText((String)data);
        }
        return view;
    }
    /** 仅仅添加列表 */
    public void onlyAddAll(List<T> datas) {
        // Duplicates are kept. notifyDataSetChanged makes the attached layout rebuild its views
        // after the append.
        mDataList.addAll(datas);
        notifyDataSetChanged();
    }
    @Override
    public boolean isSelectedPosition(int position) {
        // No tag starts out selected.
        return false;
    }

    @Override
    public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList) {
    }
}
