/*
 * Exception for a nonzero server result code, whose text is looked up from the code each time
 * getMessage is called.
 */
package com.ralredor.lovebirds.service.converter.error;

public class ResultCodeException extends RuntimeException {
    /**
     * Raw result code from the server, as passed in by HttpResultConverter.
     */
    private int errorCode;

    public ResultCodeException(int code) {
        errorCode = code;
    }

    /**
     * The constructor passes nothing to RuntimeException, so this override is the only source of
     * the text, and it is never null: codes without a case, such as 102 or 0, get the default
     * message. Code 110301 maps to the same text that LoginRetryHandler compares against to report
     * a failed login.
     */
    @Override
    public String getMessage() {
        String message;
        switch (errorCode) {
            case -1:
                message = "该服务者不存在";
                break;
            case 100:
                message = "请求方提交数据格式错误";
                break;
            case 101:
                message = "缺少必要的参数";
                break;
            case 103:
                message = "未知原因";
                break;
            case 104:
                message = "系统异常";
                break;
            case 105:
                message = "参数值不符合约定";
                break;
            case 108:
                message = "无最近在线用户";
                break;
            case 109:
                message = "你今天已经搭讪了5次，达到今日上限";
                break;
            case 111:
                message = "本次活动已结束！";
                break;
            case 201:
                message = "用户已失效";
                break;
            case 202:
                message = "提现申请已存在,请等待工作人员审核";
                break;
            case 216:
                message = "提现账号已存在";
                break;
            case 217:
                message = "提现账号不存在";
                break;

            case 110101:
                message = "该手机号已被注册";
                break;
            case 110102:
                message = "请求超出当日限制，请勿刷号";
                break;
            case 110103:
                message = "该手机号尚未注册";
                break;
            case 110201:
                message = "注册验证码错误";
                break;
            case 110301:
                message = "用户名或密码错误";
                break;
            case 110801:
                message = "验证码错误";
                break;
            default:
                message = "其他错误";
        }
        return message;
    }
}
