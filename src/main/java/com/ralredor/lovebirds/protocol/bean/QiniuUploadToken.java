/*
 * Write-only request for upload tokens; count says how many are wanted for the chosen typeId.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 申请七牛上传凭证：typeId 1 头像，2 相册，3 图片，4 视频及封面，6 语音介绍
 */
public class QiniuUploadToken {
    private int typeId;
    private int count;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
