/*
 * Abstract response handler that logs the raw body and parses it with fastjson into a single clazz
 * instance. The List onSuccess overload is final and empty, so subclasses receive results through
 * the single-object overload. The request-parameter accessors do nothing here, so subclasses that
 * need parameters, such as HttpResponseHandler, override both.
 */
package com.loopj.android.http.ext;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.torsanix.utils.LogUtil;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public abstract class GsonObjectHttpResponseHandler<JSON_TYPE> extends BaseGsonHttpResponseHandler<JSON_TYPE> {
    public GsonObjectHttpResponseHandler(Class<JSON_TYPE> clazz, Looper looper) {
        super(clazz, looper);
    }

    public GsonObjectHttpResponseHandler(Class<JSON_TYPE> clazz) {
        super(clazz);
    }

    @Override
    public final void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, List<JSON_TYPE> jsonTypes) {

    }

    @Override
    protected Object parseResponse(final String rawJsonResponse) throws Throwable {
        // Logging comes before parsing, so the body is logged even when parseObject throws.
        LogUtil.d("zdl_result", rawJsonResponse);
        return JSON.parseObject(rawJsonResponse, clazz);
    }

    @Override
    public void setParams(String params) {

    }

    @Override
    public String getParams() {
        // Callers get null unless a subclass keeps the parameters.
        return null;
    }
}
