/*
 * Album query for one user: userId is write-only, while pageInfo can be read back, e.g. to advance
 * the page number.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 用户相册查询
 */
public class UserPhotoVo {
    private long userId;
    private PageInfo pageInfo;

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
