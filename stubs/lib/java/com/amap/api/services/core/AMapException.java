/*
 * Stand-in for AMap's search SDK (com.amap.api.services): the error a search object may throw.
 */
package com.amap.api.services.core;

public class AMapException extends Exception {
    public static final int CODE_AMAP_SUCCESS = 1000;

    public AMapException(String message) {
        super(message);
    }
}
