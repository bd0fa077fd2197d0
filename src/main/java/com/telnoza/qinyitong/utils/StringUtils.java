package com.telnoza.qinyitong.utils;

/**
 * Text checks.
 */
public class StringUtils {

    /**
     * True for null, blank text and the text "null" (what optString gives for a JSON null).
     */
    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty() || "null".equals(text);
    }
}
