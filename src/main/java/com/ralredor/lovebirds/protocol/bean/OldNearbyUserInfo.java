/*
 * Pairs a long distance with a User object.
 */
package com.ralredor.lovebirds.protocol.bean;

public class OldNearbyUserInfo {
    public long distance;
    public User user;
}
