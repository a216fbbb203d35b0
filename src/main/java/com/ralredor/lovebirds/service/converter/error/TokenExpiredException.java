package com.ralredor.lovebirds.service.converter.error;

/**
 * AccessToken过期异常
 */
public class TokenExpiredException extends RuntimeException {

}
