/*
 * Read-only page of fans wrapping a single list.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 粉丝一页
 */
public class FansListBean {
    private List<FansBean> list;

    public List<FansBean> getList() {
        return list;
    }
}
