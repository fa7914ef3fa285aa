/*
 * Sends a single file as the POST body and wraps it so the upload reports progress.
 * generateRequest calls buildRequestBody, then wrapRequestBody, then buildRequest, in that order.
 * params are passed as null, so only the url, tag, headers and file shape the request.
 */
package okhttp.request;

import java.io.File;
import java.util.Map;

import okhttp.callback.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of one file's bytes as application/octet-stream, with upload progress.
 */
public class PostFileRequest extends OkHttpRequest {

    private static final MediaType MEDIA_TYPE_STREAM = MediaType.parse("application/octet-stream");

    private final File mFile;

    public PostFileRequest(String url, Object tag, Map<String, String> headers, File file, int id) {
        // The file check runs after super, so a null url is reported before a null file.
        super(url, tag, null, headers, id);
        if (file == null) {
            throw new IllegalArgumentException("the file can not be null !");
        }
        this.mFile = file;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // The file is read when the body is written, not here; its length is the file's size.
        return RequestBody.create(MEDIA_TYPE_STREAM, mFile);
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        // With a null callback, as RequestCall.execute() passes, the plain body is used.
        return CountingRequestBody.forCallback(requestBody, callback, id);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
