/*
 * Read-only answer with one address prefix shared by all files and a list of per-file tokens.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 上传凭证与文件访问地址前缀
 */
public class UploadTokenVo {
    private String url;
    private List<UploadToken> tokens;

    public String getUrl() {
        return url;
    }

    public List<UploadToken> getTokens() {
        return tokens;
    }
}
