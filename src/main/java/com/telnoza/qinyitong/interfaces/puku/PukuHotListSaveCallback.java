package com.telnoza.qinyitong.interfaces.puku;

import com.telnoza.qinyitong.model.puku.PukuHotGetMoreListBean;

/**
 * Taps on a collection row: its collect toggle, or the row itself.
 */
public interface PukuHotListSaveCallback {
    void saveCallback(PukuHotGetMoreListBean item, int position);

    void itemClickCallback(PukuHotGetMoreListBean item, int position);
}
