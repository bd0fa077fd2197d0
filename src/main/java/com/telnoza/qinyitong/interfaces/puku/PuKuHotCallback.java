package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;

/**
 * A tapped score collection of the grid, and the grid's load-more.
 */
public interface PuKuHotCallback {
    void grildItemClickCallback(PuKuBeanReManBean.CollectionBean item, int position);

    void grildLoadMoreCallback();
}
