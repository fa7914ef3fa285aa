/*
 * Keeps the file to upload and passes it, with the shared fields, to PostFileRequest on build.
 */
package okhttp.builder;

import java.io.File;

import okhttp.request.PostFileRequest;
import okhttp.request.RequestCall;

/**
 * A POST whose body is the file's bytes.
 */
public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {

    private File mFile;

    /**
     * A null file is accepted here; PostFileRequest rejects it when build runs.
     */
    public PostFileBuilder file(File file) {
        this.mFile = file;
        return this;
    }

    @Override
    public RequestCall build() {
        return new PostFileRequest(url, tag, headers, mFile, id).build();
    }
}
