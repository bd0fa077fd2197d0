package com.telnoza.qinyitong.model;

/**
 * Event from an intro page: show the intro page at this index.
 */
public class CommintChangeBean {
    private final int tab;

    public CommintChangeBean(int tab) {
        this.tab = tab;
    }

    public int getTab() {
        return tab;
    }
}
