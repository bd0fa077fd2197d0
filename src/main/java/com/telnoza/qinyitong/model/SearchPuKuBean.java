/*
 * Carries two result lists that reuse the PuKuBeanReManBean nested types, so search results share
 * those types' fields and getters.
 */
package com.telnoza.qinyitong.model;

import com.telnoza.qinyitong.model.puku.PuKuBeanReManBean;

import java.util.List;

/**
 * Score search results: the collections and the single scores.
 */
public class SearchPuKuBean {
    private List<PuKuBeanReManBean.CollectionBean> collection;
    private List<PuKuBeanReManBean.SingleDataBean> singleData;

    public List<PuKuBeanReManBean.CollectionBean> getCollection() {
        return collection;
    }

    public List<PuKuBeanReManBean.SingleDataBean> getSingleData() {
        return singleData;
    }
}
