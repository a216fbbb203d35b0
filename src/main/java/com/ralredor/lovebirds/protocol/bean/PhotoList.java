/*
 * Read-only album photo with a string id, its image address and a long creation time.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 相册中的一张照片
 */
public class PhotoList {
    private String id;
    private String imgUrl;
    private long createdTime;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public long getCreatedTime() {
        return createdTime;
    }
}
