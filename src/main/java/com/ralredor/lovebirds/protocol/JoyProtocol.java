/*
 * Declares an interface with no members, whose name prefixes the message classes above.
 */
package com.ralredor.lovebirds.protocol;

public interface JoyProtocol {
}
