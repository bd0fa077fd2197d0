package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;

/**
 * Taps on a category page's single-score row: the row itself, or its play button.
 */
public interface SpectralAdapterItem3Callback {
    void ItemClickCallback(PuKuBeanReManBean.SingleDataBean item, int position);

    void ItemPlayCallback(PuKuBeanReManBean.SingleDataBean item, int position);
}
