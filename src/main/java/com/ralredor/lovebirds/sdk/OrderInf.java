/*
 * Declares an empty class with no fields or methods.
 */
package com.ralredor.lovebirds.sdk;

public class OrderInf {
}
