package com.telnoza.qinyitong.model;

/**
 * EventBus event of a paid order: the flag is the one the paying screen handed to PayForAliAndWx,
 * so each screen reacts only to its own payments.
 */
public class PayMode {
    private String flag;

    public PayMode(String flag) {
        this.flag = flag;
    }

    public String getFlag() {
        return flag;
    }
}
