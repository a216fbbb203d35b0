/*
 * Null-safe emptiness checks. For "  ", isEmpty gives false and isBlank gives true, since trim
 * strips the spaces.
 */
package com.ralredor.lovebirds.wxapi;

/**
 * 字符串判空工具
 */
public class StringUtils {

    /** null or no characters. */
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    /** null, no characters, or whitespace only. */
    public static boolean isBlank(String s) {
        return s == null || s.trim().length() == 0;
    }
}
