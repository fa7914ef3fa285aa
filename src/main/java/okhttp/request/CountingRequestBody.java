/*
 * Decorates a RequestBody so that each chunk written to the network also posts upload progress to
 * a Callback. forCallback is the only way in and returns the body unchanged when there is no
 * callback. writeTo sends the delegate's output through a counting sink and flushes it at the end,
 * so the counted bytes equal the bytes handed to the real sink.
 */
package okhttp.request;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp.callback.Callback;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Wraps a body and reports, while it is written, the share already sent (0 to 1) and the total
 * length to the callback's inProgress, on the main thread.
 */
public class CountingRequestBody extends RequestBody {

    private final RequestBody mDelegate;
    private final Callback mCallback;
    private final int mId;

    private CountingRequestBody(RequestBody delegate, Callback callback, int id) {
        this.mDelegate = delegate;
        this.mCallback = callback;
        this.mId = id;
    }

    static RequestBody forCallback(RequestBody delegate, Callback callback, int id) {
        // Without a callback there is nothing to report to, so no wrapper is made.
        return callback == null ? delegate : new CountingRequestBody(delegate, callback, id);
    }

    @Override
    public MediaType contentType() {
        return mDelegate.contentType();
    }

    /**
     * A length that can't be read is reported as -1, which also turns off progress reports in
     * writeTo.
     */
    @Override
    public long contentLength() {
        try {
            return mDelegate.contentLength();
        } catch (IOException e) {
            return -1;
        }
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Read once per write, so every progress value divides by the same total.
        final long contentLength = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            private long mBytesWritten = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                mBytesWritten += byteCount;
                // Only a known positive length gives a share; e.g. 2048 of 8192 bytes gives 0.25.
                // With 0 or -1 nothing is reported.
                if (contentLength > 0) {
                    final float progress = mBytesWritten * 1.0f / contentLength;
                    // Each write posts its own Runnable to the main looper, so inProgress runs on
                    // the main thread in the order the writes happened.
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            mCallback.inProgress(progress, contentLength, mId);
                        }
                    });
                }
            }
        });
        mDelegate.writeTo(countingSink);
        // The Okio buffer holds bytes until flushed; without this the last chunk would neither
        // reach sink nor be counted.
        countingSink.flush();
    }
}
