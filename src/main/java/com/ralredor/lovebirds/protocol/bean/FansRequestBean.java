/*
 * Fans list query carrying only paging, set through setPageInfo.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 粉丝列表查询
 */
public class FansRequestBean {
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
