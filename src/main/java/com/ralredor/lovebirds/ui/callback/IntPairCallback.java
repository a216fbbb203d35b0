/*
 * One-method interface whose two ints are ordered; their meaning depends on the caller.
 */
package com.ralredor.lovebirds.ui.callback;

/**
 * 回报两个整数：类别与数值（或位置与操作）
 */
public interface IntPairCallback {
    void onRange(int first, int second);
}
