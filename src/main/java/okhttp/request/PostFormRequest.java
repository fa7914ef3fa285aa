/*
 * Picks the body's shape from the file list: a null or empty list gives a url-encoded form, and
 * any file gives a multipart form. wrapRequestBody applies the same file test, so only multipart
 * bodies report upload progress. Each file part's type comes from guessMimeType, which falls back
 * to application/octet-stream.
 */
package okhttp.request;

import java.net.URLConnection;
import java.util.List;
import java.util.Map;

import okhttp.builder.PostFormBuilder;
import okhttp.callback.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A form POST. Without files: a url-encoded form of params. With files: multipart/form-data with
 * one part per param and one per file (its type guessed from the file name), with upload
 * progress.
 */
public class PostFormRequest extends OkHttpRequest {

    private final List<PostFormBuilder.FileInput> mFiles;

    public PostFormRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers,
                           List<PostFormBuilder.FileInput> files, int id) {
        super(url, tag, params, headers, id);
        this.mFiles = files;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // e.g. params {a: "1"} and no files give the body a=1, sent as
        // application/x-www-form-urlencoded.
        if (mFiles == null || mFiles.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    // Entries with a null value are left out, here and in the multipart branch.
                    if (entry.getValue() != null) {
                        formBuilder.add(entry.getKey(), entry.getValue());
                    }
                }
            }
            return formBuilder.build();
        }
        // Params come before files among the parts, each group in iteration order; the builder's
        // LinkedHashMap and ArrayList keep the order they were added in.
        MultipartBody.Builder multipartBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() != null) {
                    multipartBuilder.addFormDataPart(entry.getKey(), entry.getValue());
                }
            }
        }
        for (PostFormBuilder.FileInput fileInput : mFiles) {
            // The type comes from the name the part is sent under, not from the file on disk.
            RequestBody fileBody = RequestBody.create(MediaType.parse(guessMimeType(fileInput.filename)), fileInput.file);
            multipartBuilder.addFormDataPart(fileInput.key, fileInput.filename, fileBody);
        }
        return multipartBuilder.build();
    }

    @Override
    protected RequestBody wrapRequestBody(RequestBody requestBody, Callback callback) {
        // Same test as in buildRequestBody, so a url-encoded form is never wrapped.
        if (mFiles == null || mFiles.isEmpty()) {
            return requestBody;
        }
        return CountingRequestBody.forCallback(requestBody, callback, id);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }

    /**
     * Asks the JDK's file-name map for a type by extension; a null name, an unknown extension or a
     * thrown RuntimeException yields application/octet-stream.
     */
    private static String guessMimeType(String filename) {
        String contentType = null;
        if (filename != null) {
            try {
                contentType = URLConnection.getFileNameMap().getContentTypeFor(filename);
            } catch (RuntimeException ignored) {
                // An odd name (e.g. with '#') has no known type.
            }
        }
        return contentType == null ? "application/octet-stream" : contentType;
    }
}
