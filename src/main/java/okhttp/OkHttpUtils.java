package okhttp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.torsanix.model.basic_entity.ErrorEntity;

import java.io.IOException;

import okhttp.builder.GetBuilder;
import okhttp.builder.PostFileBuilder;
import okhttp.builder.PostFormBuilder;
import okhttp.builder.PostStringBuilder;
import okhttp.callback.Callback;
import okhttp.callback.ResponseStatusException;
import okhttp.request.RequestCall;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Entry point of the request builders and the one place that runs calls. Every callback method is
 * called on the main thread: onSuccess or onError, then onAfter. A call cancelled through
 * {@link #cancelTag(Object)} or {@link RequestCall#cancel()} reports nothing.
 */
public class OkHttpUtils {

    private static volatile OkHttpUtils sInstance;

    private volatile OkHttpClient mOkHttpClient;

    private OkHttpUtils(OkHttpClient okHttpClient) {
        mOkHttpClient = okHttpClient == null ? new OkHttpClient() : okHttpClient;
    }

    /**
     * Makes okHttpClient the client of every later request. An instance made earlier by
     * getInstance() (with a default client) is kept and switched over to this client.
     */
    public static OkHttpUtils initClient(OkHttpClient okHttpClient, Context context) {
        synchronized (OkHttpUtils.class) {
            if (sInstance == null) {
                sInstance = new OkHttpUtils(okHttpClient);
            } else if (okHttpClient != null) {
                sInstance.mOkHttpClient = okHttpClient;
            }
        }
        return sInstance;
    }

    public static OkHttpUtils getInstance() {
        if (sInstance == null) {
            synchronized (OkHttpUtils.class) {
                if (sInstance == null) {
                    sInstance = new OkHttpUtils(null);
                }
            }
        }
        return sInstance;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    /**
     * Runs the call of requestCall in the background and reports to callback. A reply with an
     * HTTP error code, a failed connection and a body that callback cannot read all end in
     * onError; so does a reply whose status is not a success status.
     */
    public void execute(final RequestCall requestCall, final Callback callback) {
        final int id = requestCall.getOkHttpRequest().getId();
        requestCall.getCall().enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    return;
                }
                sendFailResultCallback(call, new ErrorEntity("0", failureMessage(0), String.valueOf(e)), callback, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        int code = response.code();
                        sendFailResultCallback(call, new ErrorEntity(String.valueOf(code), failureMessage(code),
                                response.message()), callback, id);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    Object result = callback.parseNetworkResponse(response, id);
                    sendSuccessResultCallback(call, result, callback, id);
                } catch (ResponseStatusException e) {
                    sendFailResultCallback(call, e.getErrorEntity(), callback, id);
                } catch (Exception e) {
                    int code = response.code();
                    sendFailResultCallback(call, new ErrorEntity(String.valueOf(code), failureMessage(code),
                            String.valueOf(e)), callback, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    /**
     * Cancels every queued or running call whose tag is tag. A String tag also cancels the calls
     * whose String tag begins with it, so a context's toString() cancels all the calls tagged with
     * that context plus their url or parameters.
     */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (matchesTag(tag, call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (matchesTag(tag, call.request().tag())) {
                call.cancel();
            }
        }
    }

    private static boolean matchesTag(Object tag, Object callTag) {
        if (tag.equals(callTag)) {
            return true;
        }
        return tag instanceof String && callTag instanceof String && ((String) callTag).startsWith((String) tag);
    }

    /**
     * The message shown for a failed request: 404 and the busy codes have their own, anything
     * else (0 for no reply at all) is taken as a network failure.
     */
    private static String failureMessage(int code) {
        if (code == 404) {
            return "系统繁忙，请稍后再试或检查客户端是否有更新";
        } else if (code == 400 || code == 500 || code == 502 || code == 504) {
            return "业务繁忙,请稍后再试";
        }
        return "无法连接网络，请检查网络后重试";
    }

    @SuppressWarnings("unchecked")
    private void sendSuccessResultCallback(final Call call, final Object result, final Callback callback, final int id) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onSuccess(result, id);
                callback.onAfter(id);
            }
        });
    }

    private void sendFailResultCallback(final Call call, final ErrorEntity error, final Callback callback, final int id) {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (call.isCanceled()) {
                    return;
                }
                callback.onError(call, error, id);
                callback.onAfter(id);
            }
        });
    }
}
