package com.ai.bss.infrastructure.util;

import java.util.regex.Pattern;

/**
 * Stand-in for the shared infrastructure library, which no registry serves.
 */
public class CommonUtils {

    private static final Pattern INTEGER = Pattern.compile("^[-+]?\\d+$");

    /** True for an optional sign followed by at least one digit. */
    public static boolean isInteger(String str) {
        return str != null && INTEGER.matcher(str).matches();
    }
}
