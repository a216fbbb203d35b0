/*
 * Extends PublicReq with a single long value in data.
 */
package com.ralredor.lovebirds.protocol.bean;

public class NoAttentionReq extends PublicReq {
    public long data;
}
