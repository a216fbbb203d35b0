/*
 * Read-only launch advert with getters and no setters, holding an image address, an int type, a
 * content string and a versionCode.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 启动广告
 */
public class AdvertInfo {
    private String imgUrl;
    private int type;
    private String content;
    private int versionCode;

    public String getImgUrl() {
        return imgUrl;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public int getVersionCode() {
        return versionCode;
    }
}
