/*
 * Adds one paging field, pageInfo, to the base protocol request type; it is set here but never
 * read in this class.
 */
package com.ralredor.lovebirds.ui.shop.holder;

import com.ralredor.lovebirds.protocol.bean.PageInfo;

/**
 * 带分页信息的请求体：{msgId, accessToken, data, pageInfo}
 */
public class HttpRequest<T> extends com.ralredor.lovebirds.protocol.HttpRequest<T> {
    private PageInfo pageInfo;

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
