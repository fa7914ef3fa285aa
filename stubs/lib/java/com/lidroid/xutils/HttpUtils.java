/*
 * Stand-in for xUtils 2's HttpUtils, download only: fetches a URL into a file with OkHttp on
 * OkHttp's background threads and reports onStart, onLoading (at most once a second, plus the
 * first and last), onSuccess or onFailure on the main thread. With autoResume, an existing file is
 * continued with a Range request when the server answers 206, and rewritten otherwise.
 * autoRename (take the server's file name) is not supported: every caller passes false and the
 * file is always written to target.
 */
package com.lidroid.xutils;

import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    private static final long LOADING_RATE_MS = 1000;
    private static OkHttpClient sClient;

    private final OkHttpClient mClient;

    public HttpUtils() {
        synchronized (HttpUtils.class) {
            if (sClient == null) {
                // Every HttpUtils instance shares one default OkHttpClient, so no timeouts, thread
                // pool size or request headers can be set per instance as the library's own client
                // allows.
                sClient = new OkHttpClient();
            }
            mClient = sClient;
        }
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      final RequestCallBack<File> callBack) {
        final File file = new File(target);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        final long existing = autoResume && file.isFile() ? file.length() : 0;

        Request.Builder builder = new Request.Builder().url(url);
        if (existing > 0) {
            builder.header("Range", "bytes=" + existing + "-");
        }
        Call call = mClient.newCall(builder.build());
        final HttpHandler<File> handler = new HttpHandler<>(call);

        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!handler.isCancelled()) {
                    callBack.onStart();
                }
            }
        });

        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                postFailure(new HttpException(e), String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        String msg = response.code() + " " + response.message();
                        postFailure(new HttpException(msg), msg);
                        return;
                    }
                    boolean append = existing > 0 && response.code() == 206;
                    long current = append ? existing : 0;
                    long length = body.contentLength();
                    long total = length >= 0 ? current + length : -1;
                    File dir = file.getParentFile();
                    if (dir != null && !dir.exists()) {
                        dir.mkdirs();
                    }
                    postLoading(total, current);
                    long lastReport = System.currentTimeMillis();
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            // A cancelled download stops here without any callback and keeps the
                            // part already written; xUtils 2 instead reports cancelling through
                            // the callback's onCancelled.
                            if (handler.isCancelled()) {
                                return;
                            }
                            out.write(buffer, 0, n);
                            current += n;
                            long now = System.currentTimeMillis();
                            if (now - lastReport >= LOADING_RATE_MS) {
                                lastReport = now;
                                postLoading(total, current);
                            }
                        }
                    }
                    postLoading(total, current);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!handler.isCancelled()) {
                                callBack.onSuccess(new ResponseInfo<>(file));
                            }
                        }
                    });
                } catch (IOException e) {
                    postFailure(new HttpException(e), String.valueOf(e.getMessage()));
                }
            }

            private void postLoading(final long total, final long current) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!handler.isCancelled()) {
                            callBack.onLoading(total, current, false);
                        }
                    }
                });
            }

            private void postFailure(final HttpException error, final String msg) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!handler.isCancelled()) {
                            callBack.onFailure(error, msg);
                        }
                    }
                });
            }
        });
        return handler;
    }
}
