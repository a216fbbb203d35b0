/*
 * Provider rating query: userId selects whose ratings, and pageInfo, readable back through its
 * getter, selects the page.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 服务者评价列表查询
 */
public class ServerScoreListRequest {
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
