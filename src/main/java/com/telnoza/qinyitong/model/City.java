package com.telnoza.qinyitong.model;

/**
 * A city of the city list, or a letter header row (infoType 1) whose name is the letter.
 */
public class City {
    private String name;
    private String cityid;
    private String lat;
    private String lng;
    private String initial;
    private int infoType;

    public City(String name, int infoType) {
        this.name = name;
        this.infoType = infoType;
    }

    public String getName() {
        return name;
    }

    public String getCityid() {
        return cityid;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getInitial() {
        return initial;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }
}
