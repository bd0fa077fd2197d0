package com.telnoza.qinyitong.interfaces.my;

import com.telnoza.qinyitong.model.personal.MineSendsTieZiBean;

/**
 * What a post row of the personal lists reports: like, collect, open, pictures, and the follow or delete button.
 */
public interface MyCollection {
    void dianZanCallback(MineSendsTieZiBean mineSendsTieZiBean, int position);

    void shouCangCallback(MineSendsTieZiBean mineSendsTieZiBean, int position);

    void detailCallback(MineSendsTieZiBean mineSendsTieZiBean, int position);

    void pictureCallback(MineSendsTieZiBean mineSendsTieZiBean, int position);

    void guanZhuCallback(MineSendsTieZiBean mineSendsTieZiBean, int position);
}
