package com.telnoza.qinyitong.utils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Parses JSON into a bean; text that isn't such JSON gives null.
 */
public class GsonUtils<T> {

    @SuppressWarnings("unchecked")
    public T getBeanEasyData(String json, Class<?> cls) {
        try {
            return (T) new Gson().fromJson(json, cls);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
