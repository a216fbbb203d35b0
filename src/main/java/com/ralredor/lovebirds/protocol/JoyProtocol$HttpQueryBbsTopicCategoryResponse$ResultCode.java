/*
 * Named integer result codes; the category response's mergeFrom accepts exactly these values.
 */
package com.ralredor.lovebirds.protocol;

public abstract interface JoyProtocol$HttpQueryBbsTopicCategoryResponse$ResultCode
{
  public static final int FAILED = 4;
  public static final int SESSION_ERROR = 2;
  public static final int SUCCESS = 1;
}
