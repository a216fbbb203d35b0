/*
 * Carries a user's account, identity, level and location data as public fields, on top of whatever
 * ChangeInfo holds, with no accessors or checks.
 */
package com.ralredor.lovebirds.protocol.bean;

/**
 * 用户数据实体
 */
public class User extends ChangeInfo {

    public long userId;
    public int identityCode;
    public int starLevel;//客服等级
    public long updateTime;
    public String easemobAccount;
    public String easemobPassword;
    public String account;
    public String password;
    public String mobileNum;
    public String country;
    public String province;
    public String city;
    public int distance;
    public int careerId;

}
