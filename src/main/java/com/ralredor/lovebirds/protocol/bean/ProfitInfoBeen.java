/*
 * Declares a class with no fields or methods, so its instances carry no data.
 */
package com.ralredor.lovebirds.protocol.bean;

public class ProfitInfoBeen {
}
