/*
 * Mutable paging parameters; both ints default to 0, so pageNo must be set to at least 1 before
 * use.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 分页：pageNo 从 1 开始
 */
public class PageInfo {
    private int pageNo;
    private int pageSize;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
