package com.telnoza.qinyitong.model;

import com.stx.xhb.androidx.entity.SimpleBannerInfo;

/**
 * A picture of the full-screen picture viewer, by its address.
 */
public class ShowPicBean extends SimpleBannerInfo {
    private final String url;

    public ShowPicBean(String url) {
        this.url = url;
    }

    @Override
    public String getXBannerUrl() {
        return url;
    }
}
