package com.telnoza.qinyitong.interfaces.find;

import com.telnoza.qinyitong.model.find.shequ.XiuChangBean;

/**
 * What a row of a module feed reports: like, follow, open, pictures.
 */
public interface SheQuCallback {
    void dianZanCallback(XiuChangBean xiuChangBean, int position);

    void guanZhuCallback(XiuChangBean xiuChangBean, int position);

    void detailCallback(XiuChangBean xiuChangBean, int position);

    void pictureCallback(XiuChangBean xiuChangBean, int position);
}
