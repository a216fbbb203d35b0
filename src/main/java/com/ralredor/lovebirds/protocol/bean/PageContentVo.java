/*
 * Generic page answer; totalNumber lets callers tell whether more pages follow the current list.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 分页结果：本页列表与总条数
 */
public class PageContentVo<T> {
    private List<T> list;
    private int totalNumber;

    public List<T> getList() {
        return list;
    }

    public int getTotalNumber() {
        return totalNumber;
    }
}
