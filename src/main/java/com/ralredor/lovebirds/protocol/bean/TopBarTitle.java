/*
 * Holds one title string for the top bar behind a getter and setter; it is null until set.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 顶部栏的控件变化
 */
public class TopBarTitle {

    private String titleString;

    public String getTitleString() {
        return titleString;
    }

    public void setTitleString(String titleString) {
        this.titleString = titleString;
    }
}
