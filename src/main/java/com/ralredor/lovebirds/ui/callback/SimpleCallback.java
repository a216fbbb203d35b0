/*
 * Argument-free completion signal: implementers learn only that the action finished, with no
 * result.
 */
package com.ralredor.lovebirds.ui.callback;

/**
 * 某个动作（如转盘转动）结束
 */
public interface SimpleCallback {
    void onDone();
}
