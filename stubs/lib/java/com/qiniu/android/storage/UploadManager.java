/*
 * Stand-in for the Qiniu upload SDK's UploadManager: put sends the file as one multipart form
 * (fields token and key, part "file") to the configured zone's host, which is the stand-in
 * server, with the upload token as Authorization. The reply's envelope decides success: status "1"
 * is OK and its data is handed to the handler as the response. The handler runs on the main thread.
 */
package com.qiniu.android.storage;

import android.os.Handler;
import android.os.Looper;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class UploadManager {

    private final Configuration mConfig;
    private final OkHttpClient mClient;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public UploadManager(Configuration config) {
        mConfig = config;
        mClient = new OkHttpClient.Builder()
                .connectTimeout(config.connectTimeout, TimeUnit.SECONDS)
                .readTimeout(config.responseTimeout, TimeUnit.SECONDS)
                .build();
    }

    /** Options (mime type, progress, cancel) are not used by the app: it passes null. */
    public void put(final String filePath, final String key, final String token,
                    final UpCompletionHandler handler, Object options) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ResponseInfo info;
                JSONObject data = null;
                try {
                    File file = new File(filePath);
                    RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                            .addFormDataPart("token", token == null ? "" : token)
                            .addFormDataPart("key", key)
                            .addFormDataPart("file", key.substring(key.lastIndexOf('/') + 1),
                                    RequestBody.create(MediaType.parse("application/octet-stream"), file))
                            .build();
                    Request request = new Request.Builder().url(mConfig.zone.upHost)
                            .header("Authorization", token == null ? "" : token).post(body).build();
                    try (Response response = mClient.newCall(request).execute()) {
                        JSONObject reply = new JSONObject(response.body().string());
                        data = reply.optJSONObject("data");
                        info = new ResponseInfo(response.code(),
                                "1".equals(reply.optString("status")) ? null : reply.optString("message"));
                    }
                } catch (Exception e) {
                    info = new ResponseInfo(-1, String.valueOf(e.getMessage()));
                }
                final ResponseInfo result = info;
                final JSONObject response = data;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        handler.complete(key, result, response);
                    }
                });
            }
        }).start();
    }
}
