/*
 * Holds one block of a post being composed: its position, its text and a list of picked media.
 */
package com.telnoza.qinyitong.model.find.shequ;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * One block of a post being written: its text and its picked media.
 */
public class ImgFabuTieziData {
    /**
     * position is set only by the constructor and has no getter.
     */
    private int position;
    private String desc;
    /**
     * Starts as an empty list, so it is non-null until setLocalMediaList is given null; the getter
     * returns this same list, so adding to it changes the block.
     */
    private List<LocalMedia> localMediaList = new ArrayList<>();

    public ImgFabuTieziData(int position, String desc) {
        this.position = position;
        this.desc = desc;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public List<LocalMedia> getLocalMediaList() {
        return localMediaList;
    }

    public void setLocalMediaList(List<LocalMedia> localMediaList) {
        this.localMediaList = localMediaList;
    }
}
