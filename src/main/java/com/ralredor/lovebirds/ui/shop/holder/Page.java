/*
 * Holds the page info and status filter of a paged query; both fields are set but never read in
 * this class.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import com.ralredor.lovebirds.protocol.bean.PageInfo;

/**
 * 按状态分页查询代金券：{page, status}
 */
public class Page {
    private PageInfo page;
    private int status;

    public void setPage(PageInfo page) {
        this.page = page;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
