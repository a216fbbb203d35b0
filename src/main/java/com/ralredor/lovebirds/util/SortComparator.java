/*
 * Sorts UserInfo objects by ascending distance, so the nearest user comes first in a sorted list.
 */
package com.ralredor.lovebirds.util;

import com.ralredor.lovebirds.sdk.UserInfo;

import java.util.Comparator;

/**
 * 用户按距离由近到远
 */
public class SortComparator<T extends UserInfo> implements Comparator<T> {

    @Override
    public int compare(T first, T second) {
        return Double.compare(first.distance, second.distance);
    }
}
