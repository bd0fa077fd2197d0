package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.SingleListBean;

/**
 * Taps on a single-score row: the row itself, or its play button.
 */
public interface SpectralAdapterItemCallback {
    void ItemClickCallback(SingleListBean item, int position);

    void ItemPlayCallback(SingleListBean item, int position);
}
