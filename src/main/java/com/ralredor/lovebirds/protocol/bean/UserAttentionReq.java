/*
 * Followed-users list query carrying only paging, which can be set and read back.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 关注列表查询
 */
public class UserAttentionReq {
    private PageInfo pageInfo;

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
