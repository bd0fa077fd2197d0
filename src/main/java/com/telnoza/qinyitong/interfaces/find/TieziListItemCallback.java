package com.telnoza.qinyitong.interfaces.find;

import com.telnoza.qinyitong.model.find.selected.ItemBeanHomeFragList;

/**
 * A tapped row of the featured lists.
 */
public interface TieziListItemCallback {
    void OnTieziListItemClick(ItemBeanHomeFragList bean, int position);
}
