package com.ralredor.lovebirds.protocol;

/**
 *  服务器返回时  状态码  ,   请统一使用这些 wrap 后的 常量 进行判断
 */

public  class JsonHttpProtocol {

    //记录http返回的错误码常量
    public static interface ResultCode {

        /**成功代码		*/
        int SUCCESS = 0;

        /**HTTP请求格式异常*/
        int HTTP_FORMAT_FAIL = 100;
        /**HTTP请求参数缺少*/
        int HTTP_MISS_PARAMETER_FAIL = 101;
        /**HTTP请求TOKEN失败*/
        int HTTP_TOKEN_FAIL = 102;
        /**HTTP未知失败*/
        int HTTP_UNKNOW_FAIL = 103;
        /**HTTP请求参数异常*/
        int HTTP_PARAMETER_FAIL = 105;

        /**重复申请验证码*/
        int HTTP_PHONECODE_BREGISTER = 110101;
        /**验证码已过期*/
        int HTTP_PHONECODE_OUTOFTIME = 110102;
        /**验证码从未注册*/
        int HTTP_PHONECODE_NO_BREGISTER = 110103;

        /**注册验证码不正确，使用需重新获取注册验证码*/
        int HTTP_REGISTER_CODE_FAIL = 110201;
        /**注册失败，该手机号码已被注册*/
        int HTTP_REGISTER_OTHER_FAIL = 110302;

        /**登录账号或密码错误*/
        int HTTP_LOGIN_NAMEORPSW_FAIL = 110301;
        /**登录账号来源异常*/
        int HTTP_LOGIN_OTHER_FAIL = 110302;

        /**附近用户列表读取失败*/
        int HTTP_NEAR_USERS = 120301;
        /**TOKEN失效，请重新登录*/
        int FAIL_TOKEN = 110501;

    }


}
