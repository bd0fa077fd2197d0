package com.telnoza.qinyitong.interfaces.my;

import com.telnoza.qinyitong.model.personal.YuePuListItemBean;

/**
 * Taps on a score row: play it, or open its detail.
 */
public interface YuePuItemClickCallback {
    void MusicPlay(YuePuListItemBean item, int position);

    void ItemClickDetail(YuePuListItemBean item, int position);
}
