/*
 * Turns a null string into the empty string and returns any other string unchanged.
 */
package com.as.common.utils;

public class StringHelper {

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }
}
