/*
 * One-method interface, so callers can implement it with a short anonymous class.
 */
package com.ralredor.lovebirds.ui.callback;

/**
 * 回报一个位置（页码、列表项）
 */
public interface IntCallback {
    void onIndex(int index);
}
