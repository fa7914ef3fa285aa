/*
 * Abstract response handler that parses the response body as a fastjson array of clazz elements.
 * The single-object onSuccess overload is final and empty, so subclasses receive results through
 * the List overload.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.alibaba.fastjson.JSON;

import cz.msebera.android.httpclient.Header;

public abstract class GsonArrayHttpResponseHandler<JSON_TYPE> extends BaseGsonHttpResponseHandler<JSON_TYPE>{

    public GsonArrayHttpResponseHandler(Class<JSON_TYPE> clazz, Looper looper) {
        super(clazz,looper);
    }

    public GsonArrayHttpResponseHandler(Class<JSON_TYPE> clazz){
        super(clazz);
    }
    @Override
    public final void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSON_TYPE response) {

    }
    @Override
    protected Object parseResponse(String responseBody) throws Throwable {
        // parseArray yields a List of clazz instances, returned as Object to the base handler.
        return JSON.parseArray(responseBody,clazz);
    }
}
