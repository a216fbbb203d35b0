/*
 * Keeps one static string; the synchronized setter skips values StringUtils.isEmpty rejects, so
 * once set it never reverts to empty.
 */
package com.ralredor.lovebirds.service.cache;

import com.ralredor.lovebirds.wxapi.StringUtils;

public class StringCache {
    private static String cachedValue;

    public synchronized static void setCachedValue(String value) {
        if (!StringUtils.isEmpty(value))
        cachedValue = value;
    }

    public static String getCachedValue() {
        return cachedValue;
    }
}
