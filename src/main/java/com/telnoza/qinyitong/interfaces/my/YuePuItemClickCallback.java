package com.telnoza.qinyitong.interfaces.my;

import com.telnoza.qinyitong.model.personal.YuePuListItemBean;

/**
 * Taps on a score row of a personal list: its play button, or the row itself.
 */
public interface YuePuItemClickCallback {
    void MusicPlay(YuePuListItemBean yuePuListItemBean, int position);

    void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position);
}
