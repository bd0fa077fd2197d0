package com.telnoza.qinyitong.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A search history: the keys, newest first.
 */
public class RecentKeyWord {
    private List<String> keys = new ArrayList<>();

    public List<String> getKeys() {
        if (keys == null) keys = new ArrayList<>();
        return keys;
    }
}
