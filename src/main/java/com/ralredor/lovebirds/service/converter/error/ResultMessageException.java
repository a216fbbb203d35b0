/*
 * Carries the server's message unchanged; getMessage returns it because nothing is passed to
 * RuntimeException.
 */
package com.ralredor.lovebirds.service.converter.error;

public class ResultMessageException extends RuntimeException {
    private String message;

    public ResultMessageException(String message) {
        this.message = message;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
