/*
 * Pairs a dynamic id, kept as a string, with a PageInfo object; both stay null until their setters
 * are called.
 */
package com.ralredor.lovebirds.protocol.bean;

public class GetCommentByPageInfo {
    private String dynamicId;

    private PageInfo pageInfo;

    public String getDynamicId() {
        return dynamicId;
    }

    public void setDynamicId(String dynamicId) {
        this.dynamicId = dynamicId;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
