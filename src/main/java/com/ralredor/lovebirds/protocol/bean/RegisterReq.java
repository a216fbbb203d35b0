package com.ralredor.lovebirds.protocol.bean;

/**
 * 注册
 */
public class RegisterReq {

    /** 性别 */
    public int gender;
    /** 昵称 */
    public String nickName;
    /** 手机号码 */
    public String mobileNum;
    /** 密码 */
    public String password;
    /** 验证码 */
    public String code;
    /** 注册来源 */
    public int regSource;
    /** 邀请码 */
    public String invitationCode;
}
