/*
 * Read-only page of campaign ranking entries.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 活动排行一页
 */
public class MayCampaignDataBean {
    private List<MayCampaignBean> list;

    public List<MayCampaignBean> getList() {
        return list;
    }
}
