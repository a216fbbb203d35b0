/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralredor.lovebirds.ui.shop.data;

public class WalletStub {
}
