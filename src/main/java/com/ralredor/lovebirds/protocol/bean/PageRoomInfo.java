/*
 * Holds a PageInfo and an ignoreNoVideo flag behind accessors; the flag defaults to false and the
 * page info to null until set.
 */
package com.ralredor.lovebirds.protocol.bean;

public class PageRoomInfo {
    private boolean ignoreNoVideo;
    private PageInfo pageInfo;

    public boolean isIgnoreNoVideo() {
        return ignoreNoVideo;
    }

    public void setIgnoreNoVideo(boolean ignoreNoVideo) {
        this.ignoreNoVideo = ignoreNoVideo;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }
}
