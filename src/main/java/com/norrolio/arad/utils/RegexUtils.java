/*
 * Checks text against one simple mobile-number pattern, compiled once and reused for every call.
 */
package com.norrolio.arad.utils;

import java.util.regex.Pattern;

public class RegexUtils {

    /**
     * Anchored at both ends: exactly 11 digits with a leading 1, so the 10-digit 1380013800 fails.
     */
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1\\d{10}$");

    /**
     * An 11-digit mobile number starting with 1, e.g. 13800138000.
     */
    public static boolean isMobileSimple(CharSequence input) {
        return input != null && MOBILE_SIMPLE.matcher(input).matches();
    }
}
