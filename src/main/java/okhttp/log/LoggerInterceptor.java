/*
 * An okhttp3 interceptor that writes one debug log entry per request and, when enabled, one per
 * reply. intercept logs the request before passing it down the chain, then logs the reply that
 * comes back. Each entry is assembled in a StringBuilder and written with a single Log.d call.
 * isText decides whether a body's content is copied into the entry or only its type is named.
 */
package okhttp.log;

import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request (method, url, headers, text body) and, when showResponse, each reply (code,
 * url, text body) with android.util.Log under tag. The reply's body is peeked, so the caller still
 * reads all of it.
 */
public class LoggerInterceptor implements Interceptor {

    private static final String DEFAULT_TAG = "OkHttpUtils";

    /**
     * Bodies larger than this are not shown.
     */
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final String mTag;
    private final boolean mShowResponse;

    public LoggerInterceptor(String tag, boolean showResponse) {
        // A null or empty tag falls back to DEFAULT_TAG.
        this.mTag = TextUtils.isEmpty(tag) ? DEFAULT_TAG : tag;
        this.mShowResponse = showResponse;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logForRequest(request);
        // The request is logged before proceed, so it appears even when sending throws.
        Response response = chain.proceed(request);
        if (mShowResponse) {
            logForResponse(response);
        }
        return response;
    }

    private void logForRequest(Request request) {
        StringBuilder sb = new StringBuilder();
        sb.append("request ").append(request.method()).append(' ').append(request.url());
        Headers headers = request.headers();
        if (headers.size() > 0) {
            // Headers.toString ends each header with a newline; trim drops the last one so the
            // entry has no blank line.
            sb.append("\nheaders: ").append(headers.toString().trim());
        }
        RequestBody body = request.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            sb.append("\ncontentType: ").append(mediaType);
            if (isText(mediaType)) {
                try {
                    // The body is serialized into an in-memory buffer only to read its text; the
                    // request keeps its own body object for sending.
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);
                    sb.append("\nbody: ").append(buffer.readUtf8());
                } catch (IOException e) {
                    sb.append("\nbody: (unreadable: ").append(e).append(')');
                }
            } else {
                sb.append("\nbody: (not text)");
            }
        }
        Log.d(mTag, sb.toString());
    }

    private void logForResponse(Response response) {
        StringBuilder sb = new StringBuilder();
        sb.append("response ").append(response.code()).append(' ').append(response.message())
                .append(' ').append(response.request().url());
        ResponseBody body = response.body();
        if (body != null) {
            MediaType mediaType = body.contentType();
            // A reply with no declared type is still tried as text, unlike a request, where a null
            // type counts as not text.
            if (mediaType == null || isText(mediaType)) {
                try {
                    // peekBody copies at most MAX_LOGGED_BODY bytes without consuming the stream,
                    // so the caller still gets the full body; only that copied prefix is logged.
                    sb.append("\nbody: ").append(response.peekBody(MAX_LOGGED_BODY).string());
                } catch (IOException e) {
                    sb.append("\nbody: (unreadable: ").append(e).append(')');
                }
            } else {
                sb.append("\nbody: (").append(mediaType).append(')');
            }
        }
        Log.d(mTag, sb.toString());
    }

    /**
     * A type counts as text when its main type is text or its subtype is json, xml, html,
     * webviewhtml or x-www-form-urlencoded; e.g. application/json is text, image/png is not, and
     * null is not.
     */
    private static boolean isText(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        if ("text".equals(mediaType.type())) {
            return true;
        }
        String subtype = mediaType.subtype();
        return subtype.equals("json") || subtype.equals("xml") || subtype.equals("html")
                || subtype.equals("webviewhtml") || subtype.equals("x-www-form-urlencoded");
    }
}
