/*
 * Read-only album page wrapping a list of photos.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 相册一页
 */
public class PhotoListInfo {
    private List<PhotoList> list;

    public List<PhotoList> getList() {
        return list;
    }
}
