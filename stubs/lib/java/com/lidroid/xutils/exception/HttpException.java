/*
 * Stand-in for xUtils 2's HttpException: why a download failed (an HTTP error status, or the
 * I/O error underneath).
 */
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    public HttpException(String message) {
        super(message);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }
}
