/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.ralredor.lovebirds.ui.shop.data;

public class ShopPlaceholder {
}
