/*
 * Read-only list of ratings for one provider, with that provider's userId alongside the entries.
 */
package com.ralredor.lovebirds.protocol.bean;

import com.ralredor.lovebirds.sdk.UserScoreInfo;
import java.util.List;

/**
 * 服务者的评价列表
 */
public class ScoreListInfo {
    private List<UserScoreInfo> list;
    private long userId;

    public List<UserScoreInfo> getList() {
        return list;
    }

    public long getUserId() {
        return userId;
    }
}
