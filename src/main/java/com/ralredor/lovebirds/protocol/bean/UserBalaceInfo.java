/*
 * Holds a user's id, money balance and coupon balance as public fields.
 */
package com.ralredor.lovebirds.protocol.bean;

public class UserBalaceInfo {

    public long userId;
    public double money;
    public double couPonBalance;

    /**
     * Joins all three fields into a single line of text.
     */
    @Override
    public String toString() {
        return "UserBalaceInfo{" +
                "userId=" + userId +
                ", money=" + money + "couPonBalance=" +couPonBalance+"}";
    }
}
