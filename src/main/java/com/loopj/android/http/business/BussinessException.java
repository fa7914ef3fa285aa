/*
 * Checked exception for business-level failures; each of its four constructors passes its message
 * and/or cause straight to Exception.
 */
package com.loopj.android.http.business;

public class BussinessException extends Exception {

    public BussinessException(String message) {
        super(message);
    }

    public BussinessException(String message, Throwable cause) {
        super(message, cause);
    }

    public BussinessException(Throwable cause) {
        super(cause);
    }

    public BussinessException(){}
}
