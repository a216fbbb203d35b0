/*
 * Empty class with no fields or methods.
 */
package com.ralredor.lovebirds.protocol.bean;

public class FollowBean {

}
