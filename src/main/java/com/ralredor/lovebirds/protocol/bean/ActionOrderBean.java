/*
 * Carries a server user id and a user id as public ints; toString prints both.
 */
package com.ralredor.lovebirds.protocol.bean;

public class ActionOrderBean{
    public int serverUserId;
    public int userId;

    @Override
    public String toString() {
        return "ActionOrderBean{" +
                "serverUserId=" + serverUserId +
                ", userId=" + userId +
                '}';
    }
}
