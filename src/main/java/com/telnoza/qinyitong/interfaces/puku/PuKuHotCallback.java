package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;

/**
 * Taps in the hot collections grid.
 */
public interface PuKuHotCallback {
    void grildItemClickCallback(PuKuBeanReManBean.CollectionBean item, int position);

    void grildLoadMoreCallback();
}
