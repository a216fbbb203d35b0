/*
 * Generic over the presenter type, so each screen names its own presenter class.
 */
package com.ralredor.lovebirds.base;

/**
 * MVP 中界面一方的接口：presenter 创建后通过 setPresenter 把自己交给界面
 */
public interface BaseView<T> {
    void setPresenter(T presenter);
}
