package com.telnoza.qinyitong.utils.dialog;

/**
 * One row of a single-choice dialog list.
 */
public class DialogListBean {
    int id;
    String name;

    public DialogListBean(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
