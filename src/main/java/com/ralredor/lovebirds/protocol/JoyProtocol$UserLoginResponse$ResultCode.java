package com.ralredor.lovebirds.protocol;

/**
 * 结果码
 */
public interface JoyProtocol$UserLoginResponse$ResultCode {
    /**
     * 成功
     */
    int SUCCESS = 1;

    /**
     * 系统拒绝
     */
    int SYS_DENIED = 2;

    /**
     * 其他
     */
    int OTHER = 3;
}
