/*
 * Sends a string as the POST body. Nulls from the builder are replaced in the constructor, so
 * buildRequestBody always has content and a type.
 */
package okhttp.request;

import java.util.Map;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * A POST of text; plain UTF-8 text when no media type is given.
 */
public class PostStringRequest extends OkHttpRequest {

    private static final MediaType MEDIA_TYPE_PLAIN = MediaType.parse("text/plain;charset=utf-8");

    private final String mContent;
    private final MediaType mMediaType;

    public PostStringRequest(String url, Object tag, Map<String, String> headers, String content, MediaType mediaType, int id) {
        super(url, tag, null, headers, id);
        // A null content becomes an empty body, so RequestBody.create receives a non-null string.
        this.mContent = content == null ? "" : content;
        this.mMediaType = mediaType == null ? MEDIA_TYPE_PLAIN : mediaType;
    }

    @Override
    protected RequestBody buildRequestBody() {
        // RequestBody.create encodes with the type's charset; for a type without one it uses UTF-8
        // and adds charset=utf-8 to the sent type.
        return RequestBody.create(mMediaType, mContent);
    }

    @Override
    protected Request buildRequest(RequestBody requestBody) {
        return builder.post(requestBody).build();
    }
}
