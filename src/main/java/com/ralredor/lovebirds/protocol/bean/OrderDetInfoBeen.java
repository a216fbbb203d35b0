/*
 * Read-only product detail exposing only the image markup string.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 商品详情（image 为 HTML 片段）
 */
public class OrderDetInfoBeen {
    private String image;

    public String getImage() {
        return image;
    }
}
