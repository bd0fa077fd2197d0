package com.telnoza.qinyitong.utils;

import java.util.regex.Pattern;

/**
 * Text checks.
 */
public class StringUtils {
    private static final Pattern POINT_NUMBER = Pattern.compile("^\\d+(\\.\\d{0,2})?$");

    /**
     * True for null or "".
     */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    /**
     * True for a money amount as it is typed: digits, then at most one point and two decimals
     * ("12", "12.", "12.5", "12.50").
     */
    public static boolean isOnlyPointNumber(String number) {
        return number != null && POINT_NUMBER.matcher(number).matches();
    }
}
