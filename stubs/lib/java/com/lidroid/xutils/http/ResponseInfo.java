/*
 * Stand-in for xUtils 2's ResponseInfo: what a finished request hands to onSuccess; for a
 * download, result is the file written.
 */
package com.lidroid.xutils.http;

public final class ResponseInfo<T> {
    public final T result;

    public ResponseInfo(T result) {
        this.result = result;
    }
}
