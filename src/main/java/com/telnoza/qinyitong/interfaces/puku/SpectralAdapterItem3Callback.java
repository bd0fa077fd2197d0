package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;

/**
 * A single score row: opened or played.
 */
public interface SpectralAdapterItem3Callback {
    void ItemClickCallback(PuKuBeanReManBean.SingleDataBean singleDataBean, int position);

    void ItemPlayCallback(PuKuBeanReManBean.SingleDataBean singleDataBean, int position);
}
