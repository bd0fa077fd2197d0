package com.telnoza.qinyitong.model;

/**
 * A hot city of hotCity: its name.
 */
public class CityInfo {
    private String name;

    public String getName() {
        return name;
    }
}
