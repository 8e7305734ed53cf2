/*
 * Null-safe test for a missing or zero-length string.
 */
package com.soltevel.ussd.utils;

public class Strings {

    public static boolean isNullOrEmpty(String string) {
        return string == null || string.length() == 0;
    }
}
