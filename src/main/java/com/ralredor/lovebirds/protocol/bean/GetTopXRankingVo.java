/*
 * Read-only ranking answer holding its entries in the order received.
 */
package com.ralredor.lovebirds.protocol.bean;

import java.util.List;

/**
 * 直播间贡献榜
 */
public class GetTopXRankingVo {
    private List<RankingDto> list;

    public List<RankingDto> getList() {
        return list;
    }
}
