/*
 * Stand-in for xUtils 2's RequestCallBack: the download's callbacks, all called on the main
 * thread, with an optional user tag given at construction.
 */
package com.lidroid.xutils.http.callback;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;

public abstract class RequestCallBack<T> {
    private final Object mUserTag;

    public RequestCallBack() {
        this(null);
    }

    public RequestCallBack(Object userTag) {
        mUserTag = userTag;
    }

    public Object getUserTag() {
        return mUserTag;
    }

    public void onStart() {
    }

    /**
     * total is the full size in bytes (-1 when the server does not say), current the bytes the
     * target file holds so far.
     */
    public void onLoading(long total, long current, boolean isUploading) {
    }

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
