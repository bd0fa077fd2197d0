package com.telnoza.qinyitong.interfaces.find;

import com.telnoza.qinyitong.model.find.shequ.GuanzhuBean;

/**
 * What a row of the followed feed reports: like, follow, collect, open, pictures.
 */
public interface GuanZhuCallback {
    void dianZanCallback(GuanzhuBean guanzhuBean, int position);

    void guanZhuCallback(GuanzhuBean guanzhuBean, int position);

    void shouCangCallback(GuanzhuBean guanzhuBean, int position);

    void detailCallback(GuanzhuBean guanzhuBean, int position);

    void pictureCallback(GuanzhuBean guanzhuBean, int position);
}
