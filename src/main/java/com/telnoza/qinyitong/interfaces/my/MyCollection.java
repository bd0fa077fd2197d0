package com.telnoza.qinyitong.interfaces.my;

import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;

/**
 * What a post row asks its screen to do.
 */
public interface MyCollection {
    void dianZanCallback(MineSendsTieZiBean item, int position);

    void guanZhuCallback(MineSendsTieZiBean item, int position);

    void shouCangCallback(MineSendsTieZiBean item, int position);

    void detailCallback(MineSendsTieZiBean item, int position);

    void pictureCallback(MineSendsTieZiBean item, int position);
}
