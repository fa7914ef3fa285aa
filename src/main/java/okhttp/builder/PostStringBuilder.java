/*
 * Holds a text body and its media type and passes both, with the shared fields, to
 * PostStringRequest on build.
 */
package okhttp.builder;

import okhttp.request.PostStringRequest;
import okhttp.request.RequestCall;
import okhttp3.MediaType;

/**
 * A POST whose body is the given text, of the given media type.
 */
public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {

    /**
     * Either field may stay null: PostStringRequest then sends an empty body, or a text/plain
     * UTF-8 type, in its place.
     */
    private String mContent;
    private MediaType mMediaType;

    public PostStringBuilder content(String content) {
        this.mContent = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mMediaType = mediaType;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostStringRequest(url, tag, headers, mContent, mMediaType, id).build();
    }
}
