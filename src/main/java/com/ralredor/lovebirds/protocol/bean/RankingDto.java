/*
 * Read-only ranking entry pairing a user with an int follow value and a long totalPrice.
 */
package com.ralredor.lovebirds.protocol.bean;

import com.ralredor.lovebirds.sdk.UserInfo;

/**
 * 直播间贡献榜的一项
 */
public class RankingDto {
    private UserInfo user;
    private int follow;
    private long totalPrice;

    public UserInfo getUser() {
        return user;
    }

    public int getFollow() {
        return follow;
    }

    public long getTotalPrice() {
        return totalPrice;
    }
}
