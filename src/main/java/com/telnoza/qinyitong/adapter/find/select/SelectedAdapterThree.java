/*
 * Shows a list of posts in two alternating layouts and reports row taps, with the item and
 * position, to a TieziListItemCallback. Every third position starting at 0 uses
 * item__find_selected_1, and the rest use item__find_selected_2. checkLayout and HelperBindData
 * apply the same test, so the bound view ids exist in the inflated row.
 */
package com.telnoza.qinyitong.adapter.find.select;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telnoza.qinyitong.R;
import com.telnoza.qinyitong.interfaces.find.TieziListItemCallback;
import com.telnoza.qinyitong.model.find.selected.ItemBeanHomeFragList;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter;
import com.zhouyou.recyclerview.adapter.HelperRecyclerViewHolder;

public class SelectedAdapterThree extends HelperRecyclerViewAdapter<ItemBeanHomeFragList> {

    private TieziListItemCallback tieziListItemCallback;


    public SelectedAdapterThree(Context context, TieziListItemCallback tieziListItemCallback) {
        super(context, R.layout.item__find_selected_1, R.layout.item__find_selected_2);
        this.tieziListItemCallback = tieziListItemCallback;
    }

    @Override
    protected void HelperBindData(HelperRecyclerViewHolder helper, final int position, final ItemBeanHomeFragList item) {

        // Uses the same test as checkLayout: positions 0, 3 and 6 fill the _1 views, while
        // positions 1, 2, 4 and 5 fill the _2 views. Title and description are concatenated onto
        // an empty string, so a null field shows as the text "null".
        if (position == 0 || position%3 == 0){
            helper.setText(R.id.selected_find_item_1_title, ""+item.getTitle());
            helper.setText(R.id.selected_find_item_1_des, ""+item.getDesc());
            ImageView img = (ImageView)helper.getView(R.id.selected_find_item_1_img);
            Glide.with(mContext.getApplicationContext())
                    .load(item.getHeader_url())
                    .into(img);
        }else{
            helper.setText(R.id.selected_find_item_2_title, ""+item.getTitle());
            helper.setText(R.id.selected_find_item_2_des, ""+item.getDesc());
            ImageView img = (ImageView)helper.getView(R.id.selected_find_item_2_img);
            Glide.with(mContext.getApplicationContext())
                    .load(item.getHeader_url())
                    .into(img);
        }

        helper.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tieziListItemCallback.OnTieziListItemClick(item,position);
            }
        });
    }

    @Override
    public int checkLayout(ItemBeanHomeFragList item,int position) {
        // Returns 0 or 1 in the order of the layouts passed to the constructor. For example,
        // position 3 gives 0 and position 4 gives 1.
        if (position == 0 || position%3 == 0){
            return 0;
        }else{
            return 1;
        }
    }
}
