package com.telnoza.qinyitong.utils;

/**
 * Text checks.
 */
public class StringUtils {

    /** True for null or "" (callers trim first where they need to). */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
