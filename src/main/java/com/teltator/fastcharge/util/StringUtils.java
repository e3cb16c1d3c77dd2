/*
 * Treats null, an empty string and the literal text "null" as empty.
 */
package com.teltator.fastcharge.util;

public class StringUtils {
    public static boolean isEmpty(CharSequence str) {
        if (str == null || str.equals("") || str.equals("null"))
            return true;
        return false;
    }

}
