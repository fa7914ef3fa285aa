/*
 * Sends HTTP requests through the OkHttpUtils builder library: JSON POSTs from a map or a ready
 * string, GETs with or without query params, file uploads and one blocking GET. Each asynchronous
 * sender checks connectivity first and, when offline, calls the callback's onError with an
 * ErrorEntity carrying NETWORK_ERROR_CODE instead of building a request. Headers come from
 * generateHeader, which fills one shared map with version, os and deviceId once and refreshes the
 * other entries, including the token, on every call. The static sEmulator and sVirtual flags
 * become "1"/"0" headers here and are also read by RestUtils. Requests can be cancelled by a
 * context-based tag or by exact URL through the OkHttp dispatcher.
 */
package com.eldatia.common.network_helper;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.utils.DeviceUtils;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.utils.NetworkUtils;
import com.torsanix.utils.ext.AppTools;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp.OkHttpUtils;
import okhttp.callback.Callback;
import okhttp.request.RequestCall;

import okhttp3.Call;
import okhttp3.Dispatcher;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Response;

public class OkRestUtils {

    /**
     * Status put in the ErrorEntity that the async senders hand to onError when there is no
     * connection.
     */
    public static final String NETWORK_ERROR_CODE = "10000";

    public static final String SUCCESS_CODE = "1";

    /**
     * When true, generateHeader sends the "emulator" header as "1", otherwise "0";
     * RestUtils.generateHeader reads the same flag.
     */
    public static Boolean sEmulator = false;

    /**
     * Sent as the "moreOpen" header, "1" when true, by both this class and RestUtils.
     */
    public static Boolean sVirtual = false;

    /**
     * One map reused by every generateHeader call, so each request receives the same instance
     * holding the latest values.
     */
    private static Map<String, String> mHeader;

    /**
     * header
     */
    public static Map<String, String> generateHeader() {
        // The version, os and deviceId entries are computed only on the first call; the entries
        // below are overwritten on every call, so a changed token or flag is sent with the next
        // request. A missing token is sent as an empty Authorization value.
        if (mHeader == null) {
            mHeader = new HashMap<>();
            mHeader.put("version", String.valueOf(AppTools.getVersionCode(ApplicationHelper.getInstance().getContext())));
            mHeader.put("os", "android");
            mHeader.put("deviceId", DeviceUtils.getDeviceId(ApplicationHelper.getInstance().getContext()));
        }
        mHeader.put("appCode", "007");
        mHeader.put("emulator", sEmulator ? "1" : "0");
        mHeader.put("moreOpen", sVirtual ? "1" : "0");
        mHeader.put("Content-Type", "application/json");
        mHeader.put("Authorization", TextUtils.isEmpty(UserOperation.getInstance().getToken()) ? "" : UserOperation.getInstance().getToken());
        return mHeader;
    }

    public static void postJson(Context context, String url, Map<String, Object> params, Callback callbackOld) {
        // Offline, onError gets a null call, an ErrorEntity with code 10000 and a user-facing
        // message, and id 0, and no request is built.
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callbackOld != null)
                callbackOld.onError(null, new ErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络", ""), 0);
            return;
        }
        // The tag is context.toString() followed by the JSON body, so identical posts from one
        // context share a tag; the body is the fastjson serialization of params.
        OkHttpUtils
                .postString()
                .headers(generateHeader())
                .tag(context.toString() + JSON.toJSONString(params))
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(params))
                .build()
                .execute(callbackOld);
    }

    public static void postJsonWithId(Context context, String url, Map<String, String> params, int id, Callback callbackOld) {
        // The given id goes to the builder so the callback can tell responses apart, but the
        // offline error still reports id 0.
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callbackOld != null)
                callbackOld.onError(null, new ErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络", ""), 0);
            return;
        }
        OkHttpUtils
                .postString()
                .headers(generateHeader())
                .tag(context.toString() + JSON.toJSONString(params))
                .url(url)
                .id(id)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(JSON.toJSONString(params))
                .build()
                .execute(callbackOld);
    }

    public static void postJsonString(Context context, String url, String jsonString, Callback callbackOld) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callbackOld != null)
                callbackOld.onError(null, new ErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络", ""), 0);
            return;
        }
        // jsonString is sent unchanged as the body and also follows context.toString() in the tag.
        OkHttpUtils
                .postString()
                .headers(generateHeader())
                .tag(context.toString() + jsonString)
                .url(url)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .content(jsonString)
                .build()
                .execute(callbackOld);
    }

    public static void getJson(Context context, String url, Callback callbackOld) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callbackOld != null)
                callbackOld.onError(null, new ErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络", ""), 0);
            return;
        }
        // Tagged with context.toString() plus the URL.
        OkHttpUtils
                .get()
                .headers(generateHeader())
                .tag(context.toString() + url)
                .url(url)
                .build()
                .execute(callbackOld);
    }

    public static void getJson(Context context, String url, Map<String, String> params, Callback callbackOld) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callbackOld != null)
                callbackOld.onError(null, new ErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络", ""), 0);
            return;
        }
        // params are handed to the builder's params for the GET, while the tag uses their JSON
        // form.
        OkHttpUtils
                .get()
                .headers(generateHeader())
                .tag(context.toString() + JSON.toJSONString(params))
                .url(url)
                .params(params)
                .build()
                .execute(callbackOld);
    }

    public static void postFile(Context context, String url, String filePath, Callback callbackOld) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            if (callbackOld != null)
                callbackOld.onError(null, new ErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络", ""), 0);
            return;
        }
        // The file at filePath is the upload body; the path is not checked here and follows
        // context.toString() in the tag.
        OkHttpUtils
                .postFile()
                .headers(generateHeader())
                .tag(context.toString() + filePath)
                .url(url)
                .file(new File(filePath))
                .build()
                .execute(callbackOld);
    }

    /**
     * Blocks the calling thread until the response arrives, so it must run off the main thread; it
     * returns the body text whatever the HTTP status, or "error" when offline or on an
     * IOException.
     */
    public static String getJsonSyn(Context context, String url) {
        if (!NetworkUtils.isNetworkConnected(context)) {
            return "error";
        }
        Response execute = null;
        try {
            execute = OkHttpUtils.get()
                    .headers(generateHeader())
                    .tag(context.toString())
                    .url(url)
                    .build()
                    .execute();
            return execute.body().string();
        } catch (IOException e) {
            e.printStackTrace();
            return "error";
        }

    }

    /**
     * 取消请求
     */
    public static void cancelRequestHandleByContext(Context context) {
        // Cancels by the tag context.toString(); getJsonSyn tags with that string alone, while the
        // async senders append the body, URL or file path to it.
        OkHttpUtils.getInstance().cancelTag(context.toString());
    }

    /**
     * Cancels the queued and running calls sent to url.
     */
    public static void cancelSingleRequest(String url) {
        // HttpUrl.parse yields null for an unparsable URL, and then no call matches. Matching
        // compares the whole URL, so a call whose query parameters were added by the builder
        // matches only if url includes them too.
        HttpUrl httpUrl = HttpUrl.parse(url);
        Dispatcher dispatcher = OkHttpUtils.getInstance().getOkHttpClient().dispatcher();
        // Queued and running calls are held in separate lists, so both are scanned.
        for (Call call : dispatcher.queuedCalls()) {
            if (call.request().url().equals(httpUrl)) {
                call.cancel();
            }
        }
        for (Call call : dispatcher.runningCalls()) {
            if (call.request().url().equals(httpUrl)) {
                call.cancel();
            }
        }
    }

    public static RequestCall getRequestCall(String url) {
        // Builds a GET without generateHeader and without a connectivity check; the caller
        // executes or cancels the returned call.
        return OkHttpUtils.get().url(url).build();
    }

}
