package com.loopj.android.http.ext;

import android.os.Looper;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * Base of the handlers that bind a JSON body to clazz. The body is decoded as text and parsed by
 * {@link #parseResponse(String)} off the main thread (unless the handler runs synchronously); the
 * result then goes to the onSuccess form that fits it: a List to the list form, anything else
 * (null too) to the single form. A parse failure goes to the text form of onFailure, on the
 * handler's looper. Subclasses that must reach the looper themselves use postRunnable.
 */
public abstract class BaseGsonHttpResponseHandler<JSON_TYPE> extends AsyncHttpResponseHandler {

    protected Class<JSON_TYPE> clazz;

    /**
     * What was sent with the request, kept to be reported along with a failure.
     */
    private String mParams;

    public BaseGsonHttpResponseHandler(Class<JSON_TYPE> clazz, Looper looper) {
        super(looper);
        this.clazz = clazz;
    }

    public BaseGsonHttpResponseHandler(Class<JSON_TYPE> clazz) {
        super();
        this.clazz = clazz;
    }

    /**
     * Called with the body bound to one clazz.
     */
    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, JSON_TYPE response);

    /**
     * Called with the body bound to a list of clazz.
     */
    public abstract void onSuccess(int statusCode, Header[] headers, String rawJsonResponse, List<JSON_TYPE> response);

    /**
     * Called on the handler's looper when the request failed or its body could not be parsed.
     */
    public abstract void onFailure(int statusCode, Header[] headers, String rawJsonData, Throwable throwable);

    /**
     * Binds the raw body; returns a clazz, a List of clazz, or null.
     */
    protected abstract Object parseResponse(String rawJsonResponse) throws Throwable;

    public void setParams(String params) {
        this.mParams = params;
    }

    public String getParams() {
        return mParams;
    }

    @Override
    public void onSuccess(final int statusCode, final Header[] headers, byte[] responseBytes) {
        final String rawJsonResponse = TextHttpResponseHandler.getResponseString(responseBytes, getCharset());
        Runnable parser = new Runnable() {
            @Override
            public void run() {
                final Object response;
                try {
                    response = parseResponse(rawJsonResponse);
                } catch (final Throwable t) {
                    postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            onFailure(statusCode, headers, rawJsonResponse, t);
                        }
                    });
                    return;
                }
                deliver(statusCode, headers, rawJsonResponse, response);
            }
        };
        if (!getUseSynchronousMode() && !getUsePoolThread()) {
            new Thread(parser).start();
        } else {
            parser.run();
        }
    }

    @Override
    public void onFailure(int statusCode, Header[] headers, byte[] responseBytes, Throwable throwable) {
        onFailure(statusCode, headers, TextHttpResponseHandler.getResponseString(responseBytes, getCharset()), throwable);
    }

    @SuppressWarnings("unchecked")
    private void deliver(int statusCode, Header[] headers, String rawJsonResponse, Object response) {
        if (response instanceof List) {
            onSuccess(statusCode, headers, rawJsonResponse, (List<JSON_TYPE>) response);
        } else {
            onSuccess(statusCode, headers, rawJsonResponse, (JSON_TYPE) response);
        }
    }
}
