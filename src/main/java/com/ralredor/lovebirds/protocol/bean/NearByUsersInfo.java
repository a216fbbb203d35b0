/*
 * Nearby or recommended users query combining paging, a position and an optional filter.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 附近/推荐用户查询；filter 未设置时不发送
 */
public class NearByUsersInfo {
    /**
     * Boxed Integer so it can stay null and be left out; a plain int would always carry 0.
     */
    private Integer filter;
    private PageInfo pageInfo;
    private Location location;

    public void setFilter(Integer filter) {
        this.filter = filter;
    }

    public PageInfo getPageInfo() {
        return pageInfo;
    }

    public void setPageInfo(PageInfo pageInfo) {
        this.pageInfo = pageInfo;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }
}
