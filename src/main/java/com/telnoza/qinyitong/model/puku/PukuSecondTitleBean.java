package com.telnoza.qinyitong.model.puku;

/**
 * A second-level category of the score library: its id and the tab title.
 */
public class PukuSecondTitleBean {
    private int id;
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
