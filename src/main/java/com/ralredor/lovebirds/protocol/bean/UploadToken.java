/*
 * Read-only pairing of a file name with the token that authorises its upload.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 一个文件的上传凭证
 */
public class UploadToken {
    private String fileName;
    private String token;

    public String getFileName() {
        return fileName;
    }

    public String getToken() {
        return token;
    }
}
