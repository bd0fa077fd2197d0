package com.telnoza.qinyitong.interfaces.my;

import com.telnoza.qinyitong.model.personal.YuePuListItemBean;

/**
 * A score row of the personal lists: played or opened.
 */
public interface YuePuItemClickCallback {
    void MusicPlay(YuePuListItemBean yuePuListItemBean, int position);

    void ItemClickDetail(YuePuListItemBean yuePuListItemBean, int position);
}
