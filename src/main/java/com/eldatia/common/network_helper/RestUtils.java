/*
 * Wraps one shared AsyncHttpClient for GET, POST and download calls, each first checking
 * connectivity and, when offline, posting an ErrorEntity with code "10000" on the EventBus under
 * the handler's String tag instead of sending. Every request except downloadFile carries headers
 * from generateHeader, which caches the version, os and deviceId headers on first use and then
 * appends appCode, the emulator and moreOpen flags from OkRestUtils, and the stored token. The
 * POST variants differ in body: empty params, form fields, a single "jsonData" field, raw JSON
 * bytes or a streamed JSON object, and most hand the serialized body to a
 * BaseGsonHttpResponseHandler. Requests can be cancelled by Context or by handler tag.
 */
package com.eldatia.common.network_helper;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestHandle;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.ResponseHandlerInterface;
import com.loopj.android.http.ext.BaseGsonHttpResponseHandler;
import com.eldatia.common.BuildConfig;
import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.databases.business.UserOperation;
import com.eldatia.common.utils.DeviceUtils;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.ErrorEntity;
import com.torsanix.utils.LogUtil;

import cz.msebera.android.httpclient.Header;
import cz.msebera.android.httpclient.HttpVersion;
import cz.msebera.android.httpclient.conn.scheme.PlainSocketFactory;
import cz.msebera.android.httpclient.conn.scheme.Scheme;
import cz.msebera.android.httpclient.conn.scheme.SchemeRegistry;
import cz.msebera.android.httpclient.conn.ssl.SSLSocketFactory;
import cz.msebera.android.httpclient.entity.ByteArrayEntity;
import cz.msebera.android.httpclient.entity.StringEntity;
import cz.msebera.android.httpclient.message.BasicHeader;
import cz.msebera.android.httpclient.params.BasicHttpParams;
import cz.msebera.android.httpclient.params.HttpConnectionParams;
import cz.msebera.android.httpclient.params.HttpProtocolParams;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class RestUtils {

    /**
     * Status of the ErrorEntity posted on the EventBus when a request is skipped for lack of a
     * connection.
     */
    public final static String NETWORK_ERROR_CODE = "10000";

    public final static String SUCCESS_CODE = "1";

    /**
     * The version, os and deviceId headers, built once on the first generateHeader call and copied
     * into every later header array.
     */
    private static List<BasicHeader> sHeader;

    /**
     * One client shared by all requests, built at class load from getSchemeRegistry; a proxy set
     * in generateHeader applies to every request it sends afterwards.
     */
    public final static AsyncHttpClient client = new AsyncHttpClient(getSchemeRegistry());

    /**
     * header
     */
    public static Header[] generateHeader() {
        // A new list is built per call, so the caller may change the returned array without
        // touching sHeader. The result always holds seven headers in this order: version, os,
        // deviceId, appCode, emulator, moreOpen, Authorization; the appCode overload of post
        // depends on appCode sitting at index 3.
        List<Header> headers = new ArrayList<Header>();
        if (sHeader == null) {
            sHeader = new ArrayList<>();
            sHeader.add(new BasicHeader("version", String.valueOf(getVersionCode())));
            sHeader.add(new BasicHeader("os", "android"));
            sHeader.add(new BasicHeader("deviceId", DeviceUtils.getDeviceId(ApplicationHelper.getInstance().getContext())));
            // In builds with DEBUG_CATCH set, the system default proxy is applied to the shared
            // client when a host and a positive port are both present.
            if (BuildConfig.DEBUG_CATCH) {
                String host = Proxy.getDefaultHost();

                int port = Proxy.getDefaultPort();
                if (!TextUtils.isEmpty(host) && port > 0) {
                    Log.i("wwx", "generateHeader: 设置代理 ");
                    client.setProxy(host, port);
                }
            }
        }
        // This repeats on every call, so a proxy configured after the first request is picked up
        // too; on the first call it simply runs twice.
        if (BuildConfig.DEBUG_CATCH) {
            String host = Proxy.getDefaultHost();

            int port = Proxy.getDefaultPort();
            if (!TextUtils.isEmpty(host) && port > 0) {
                Log.i("wwx", "generateHeader: 设置代理 ");
                client.setProxy(host, port);
            }
        }
        headers.addAll(sHeader);
        // appCode is fixed at "007" here; the appCode overload of post swaps it out afterwards.
        headers.add(new BasicHeader("appCode", "007"));
        headers.add(new BasicHeader("emulator", OkRestUtils.sEmulator ? "1" : "0"));
        headers.add(new BasicHeader("moreOpen", OkRestUtils.sVirtual ? "1" : "0"));
        // logged before the token is added so it never reaches the log
        LogUtil.d("headInfo", JSON.toJSONString(headers));
        // An absent token is sent as an empty Authorization value rather than leaving the header
        // out.
        headers.add(new BasicHeader("Authorization", TextUtils.isEmpty(UserOperation.getInstance().getToken()) ? "" : UserOperation.getInstance().getToken()));
        Header[] headerTemp = new Header[headers.size()];
        headerTemp = headers.toArray(headerTemp);
        return headerTemp;
    }

    /**
     * Reads this app's own versionCode from the PackageManager, returning 0 if the package lookup
     * fails; generateHeader uses it only when it first fills sHeader.
     */
    public static int getVersionCode() {
        PackageManager packageManager = ApplicationHelper.getInstance().getContext().getPackageManager();
        PackageInfo packInfo;
        try {
            packInfo = packageManager.getPackageInfo(ApplicationHelper.getInstance().getContext().getPackageName(), 0);
            LogUtil.d("zdl_version", String.valueOf(packInfo.versionCode));
            return packInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void get(Context context, String url, ResponseHandlerInterface responseHandlerInterface) {
        // Offline, the ErrorEntity is posted on the EventBus with the handler's tag, so that tag
        // must be a String or null; the handler itself gets no callback.
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        // No request params are passed, so any query must already be in url.
        client.get(context, url, generateHeader(), null, responseHandlerInterface);
    }

    /**
     * Sends a POST with an empty RequestParams and application/json, returning the handle for
     * cancelling, or null when offline.
     */
    public static RequestHandle post(Context context, String url, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return null;
        }
        RequestParams requestParams = new RequestParams();
        LogUtil.d("zdl_url", url);
        return client.post(context, url, generateHeader(), requestParams, "application/json", responseHandlerInterface);
    }

    /**
     * Same as the parameterless post, but the given appCode replaces the fixed "007".
     */
    public static RequestHandle post(Context context,String appCode, String url, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return null;
        }
        RequestParams requestParams = new RequestParams();
        LogUtil.d("zdl_url", url);
        Header[] headers=generateHeader().clone();
        // "appCode" follows the three cached headers
        headers[3]=new BasicHeader("appCode", appCode);
        return client.post(context, url, headers, requestParams, "application/json", responseHandlerInterface);
    }

    /**
     * Sends the caller's RequestParams as built, with application/json passed as the content type.
     */
    public static void post(Context context, String url, RequestParams params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        client.post(context, url, generateHeader(), params, "application/json", responseHandlerInterface);
    }

    /**
     * Sends params as a fastjson JSON body encoded as UTF-8 bytes; null params serialize to an
     * empty string and so an empty body.
     */
    public static void post(Context context, String url, Map<String, String> params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        // responseHandlerInterface must be a BaseGsonHttpResponseHandler or the next cast throws;
        // setParams gives it the same JSON text that forms the body.
        LogUtil.d("zdl_params", GsonUtils.parseToString(params));
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(GsonUtils.parseToString(params));
        // UTF-8 is a charset every Java runtime must support, so the catch only satisfies the
        // checked exception of getBytes.
        try {
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(GsonUtils.parseToString(params).getBytes("UTF-8"));
            client.post(context, url, generateHeader(), byteArrayEntity, "application/json", responseHandlerInterface);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends params as RequestParams fields, with the caller choosing the content type passed to
     * the client.
     */
    public static void post(Context context, String url, Map<String, String> params, ResponseHandlerInterface responseHandlerInterface,
                            String contentType) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", GsonUtils.parseToString(params));
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(GsonUtils.parseToString(params));
        RequestParams requestParams = new RequestParams(params);
        client.post(context, url, generateHeader(), requestParams, contentType, responseHandlerInterface);
    }

    /**
     * Sends params as form fields under application/x-www-form-urlencoded.
     */
    public static void postFormData(Context context, String url, Map<String, String> params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", GsonUtils.parseToString(params));
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(GsonUtils.parseToString(params));
        RequestParams requestParams = new RequestParams(params);
        client.post(context, url, generateHeader(), requestParams, "application/x-www-form-urlencoded", responseHandlerInterface);
    }

    public static void postJsonData(Context context, String url, Map<String, String> params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        // The whole map is serialized into a single form field named "jsonData"; the null content
        // type passed below leaves the choice to the client library.
        RequestParams requestParams = new RequestParams();
        requestParams.put("jsonData", GsonUtils.parseToString(params));
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(GsonUtils.parseToString(params));
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", GsonUtils.parseToString(params));
        client.post(context, url, generateHeader(), requestParams, null, responseHandlerInterface);
    }

    /**
     * Sends jsonString unchanged as UTF-8 bytes under application/json; jsonString must not be
     * null, since getBytes would throw after setParams has already run.
     */
    public static void postJSONString(Context context, String url, String jsonString, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", jsonString);
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(jsonString);
        try {
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(jsonString.getBytes("UTF-8"));
            client.post(context, url, generateHeader(), byteArrayEntity, "application/json", responseHandlerInterface);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the same body and headers as post(Context, String, Map, ResponseHandlerInterface).
     */
    public static void postJSONMap(Context context, String url, Map<String, String> params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", GsonUtils.parseToString(params));
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(GsonUtils.parseToString(params));
        try {
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(GsonUtils.parseToString(params).getBytes("UTF-8"));
            client.post(context, url, generateHeader(), byteArrayEntity, "application/json", responseHandlerInterface);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Like postJSONMap but takes Object values, so fastjson writes nested objects, lists and
     * numbers as JSON values rather than strings.
     */
    public static void postJSONObjectMap(Context context, String url, Map<String, Object> params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"),(String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", GsonUtils.parseToString(params));
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(GsonUtils.parseToString(params));
        try {
            ByteArrayEntity byteArrayEntity = new ByteArrayEntity(GsonUtils.parseToString(params).getBytes("UTF-8"));
            client.post(context, url, generateHeader(), byteArrayEntity, "application/json", responseHandlerInterface);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends jsonString through a StringEntity with a UTF-8 charset instead of pre-encoded bytes;
     * no checked exception arises here, so there is no try block.
     */
    public static void postJSONStringV2(Context context, String url, String jsonString, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"),(String)responseHandlerInterface.getTag());
            return;
        }
        LogUtil.d("zdl_url", url);
        LogUtil.d("zdl_params", jsonString);
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(jsonString);
        StringEntity entity = new StringEntity(jsonString, "UTF-8");
        client.post(context, url, generateHeader(), entity, "application/json", responseHandlerInterface);
    }

    public static void postJsonObject(Context context, String url, Map<String, Object> params, ResponseHandlerInterface responseHandlerInterface) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String) responseHandlerInterface.getTag());
            return;
        }
        RequestParams requestParams = new RequestParams();
        // With the JSON streamer on, the client writes the added entries as a JSON object body
        // instead of form fields.
        requestParams.setUseJsonStreamer(true);
        // Null params leave the body without entries.
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet())
                requestParams.put(entry.getKey(), entry.getValue());
        }
        // The log and setParams receive requestParams.toString(), the RequestParams' own text
        // form, not the JSON that is streamed.
        LogUtil.d("zdl_url", "post: url = " + url);
        LogUtil.d("zdl_params", "post: params = " + requestParams.toString());
        ((BaseGsonHttpResponseHandler<?>) responseHandlerInterface).setParams(requestParams.toString());
        client.post(context, url, generateHeader(), requestParams, null, responseHandlerInterface);
    }

    /**
     * Issues a plain GET without generateHeader or logging; bhi gets the response, and its tag is
     * used for the offline event as in the other methods.
     */
    public static void downloadFile(Context context, String url, ResponseHandlerInterface bhi) {
        if (!isNetworkConnected(context)) {
            EventBus.getDefault().post(generateErrorEntity(NETWORK_ERROR_CODE, "网络请求失败，请检查您的网络"), (String)bhi.getTag());
            return;
        }
        client.get(context, url, bhi);
    }

    /**
     * 取消请求
     */
    public static void cancelRequestHandleByContext(Context context) {
        // Cancels every request started with this Context; true lets requests already running be
        // interrupted.
        client.cancelRequests(context, true);
    }

    public static void cancelRequestHandleByTag(String tag) {
        // Cancels requests whose handler tag equals tag, interrupting running ones.
        client.cancelRequestsByTAG(tag, true);
    }

    /**
     * A network that is still connecting counts as connected; no active network gives false.
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = cm.getActiveNetworkInfo();
        if (network != null) {
            return network.isConnectedOrConnecting();
        }
        return false;
    }

    /**
     * Builds the offline error with only status and message, for posting on the EventBus.
     */
    private static ErrorEntity generateErrorEntity(String code, String msg) {
        ErrorEntity result = new ErrorEntity();
        result.setStatus(String.valueOf(code));
        result.setMessage(msg);
        return result;
    }

    /**
     * Registers plain sockets for http on port 80 and the default SSL socket factory for https on
     * port 443; if building the registry throws, null is returned and handed to the
     * AsyncHttpClient constructor.
     */
    private static SchemeRegistry getSchemeRegistry() {
        try {
            SSLSocketFactory sf = SSLSocketFactory.getSocketFactory();
            BasicHttpParams params = new BasicHttpParams();
            HttpConnectionParams.setConnectionTimeout(params, 30000);
            HttpConnectionParams.setSoTimeout(params, 30000);
            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
            HttpProtocolParams.setContentCharset(params, "UTF-8");
            SchemeRegistry schemeRegistry = new SchemeRegistry();
            schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
            schemeRegistry.register(new Scheme("https", sf, 443));
            return schemeRegistry;
        } catch (Exception e) {
        }
        return null;
    }

}
