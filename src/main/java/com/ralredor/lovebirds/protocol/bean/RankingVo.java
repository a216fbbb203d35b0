/*
 * Pairs a room id with a contribution count through getters and setters; both stay zero until set.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 榜单
 */
public class RankingVo {

    /** 直播间Id */
    private long roomId;
    /**贡献值 */
    private int topNum;


    public long getRoomId() {
        return roomId;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public int getTopNum() {
        return topNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }
}
