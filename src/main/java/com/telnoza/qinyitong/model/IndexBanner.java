/*
 * Holds one image address for a banner, read through its getter.
 */
package com.telnoza.qinyitong.model;

/**
 * A banner image.
 */
public class IndexBanner {
    private String img_url;

    public String getImg_url() {
        return img_url;
    }
}
