package com.telnoza.qinyitong.model;

/**
 * Event from the last intro page: leave the intro when junp is true.
 */
public class CommintJunpBean {
    private final boolean junp;

    public CommintJunpBean(boolean junp) {
        this.junp = junp;
    }

    public boolean isJunp() {
        return junp;
    }
}
