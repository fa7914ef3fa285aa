/*
 * Stand-in for xUtils 2's HttpHandler: the handle of a running download; cancel() stops it and no
 * further callbacks arrive.
 */
package com.lidroid.xutils.http;

import okhttp3.Call;

public class HttpHandler<T> {
    private final Call mCall;
    private volatile boolean mCancelled = false;

    public HttpHandler(Call call) {
        mCall = call;
    }

    public boolean isCancelled() {
        return mCancelled;
    }

    public void cancel() {
        mCancelled = true;
        mCall.cancel();
    }
}
