/*
 * Stand-in for the lljjcoder city picker library's ProvinceBean (not served): a province of the stand-in
 * JDCityPicker's data, with its id and name.
 */
package com.lljjcoder.bean;

public class ProvinceBean {
    private final String id;
    private final String name;

    public ProvinceBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
