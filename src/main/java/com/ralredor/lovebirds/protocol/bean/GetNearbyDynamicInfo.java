/*
 * Nearby feed query combining paging with a position; both are separate objects held by reference
 * and readable again through getters.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 附近动态查询
 */
public class GetNearbyDynamicInfo {
    private PageInfo pageInfo;
    private Location location;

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
