/*
 * Base for crop-screen helpers that hold a context and a root view. The constructor stores both,
 * then calls bindViews and then setupListeners, so subclasses find their views through findView
 * before they wire listeners.
 */
package com.ralredor.lovebirds.widget;

import android.content.Context;
import android.view.View;

/**
 * 剪切小部件的基类
 */
public abstract class BaseCropWidget {

    /**
     * Context对象
     */
    protected Context context;

    /**
     * 根视图
     */
    private View rootView;

    public BaseCropWidget(Context context, View rootView) {
        this.context = context;
        this.rootView = rootView;
        bindViews();
        setupListeners();
    }

    /**
     * 根据id查找视图
     * 
     * @param id 目标视图的id
     * @return 找到的视图
     */
    public View findView(int id) {
        return rootView.findViewById(id);
    }

    /**
     * 绑定视图
     */
    abstract public void bindViews();

    /**
     * 设置事件监听
     */
    abstract public void setupListeners();
}
