/*
 * Stand-in for the lljjcoder city picker library's DistrictBean (not served): a district of the stand-in
 * JDCityPicker's data, with its id and name.
 */
package com.lljjcoder.bean;

public class DistrictBean {
    private final String id;
    private final String name;

    public DistrictBean(String id, String name) {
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
