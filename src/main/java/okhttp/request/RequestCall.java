package okhttp.request;

import java.io.IOException;

import okhttp.OkHttpUtils;
import okhttp.callback.Callback;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A built request, ready to run: {@link #execute(Callback)} in the background,
 * {@link #execute()} on the calling thread.
 */
public class RequestCall {

    private final OkHttpRequest mOkHttpRequest;
    private Call mCall;

    public RequestCall(OkHttpRequest request) {
        this.mOkHttpRequest = request;
    }

    public Call buildCall(Callback callback) {
        Request request = mOkHttpRequest.generateRequest(callback);
        mCall = OkHttpUtils.getInstance().getOkHttpClient().newCall(request);
        return mCall;
    }

    public void execute(Callback callback) {
        buildCall(callback);
        OkHttpUtils.getInstance().execute(this, callback);
    }

    /**
     * Blocks until the reply has come; the caller reads and closes the response.
     */
    public Response execute() throws IOException {
        buildCall(null);
        return mCall.execute();
    }

    /**
     * Cancels the call this RequestCall has started; one never started has nothing to cancel.
     */
    public void cancel() {
        if (mCall != null) {
            mCall.cancel();
        }
    }

    public Call getCall() {
        return mCall;
    }

    public OkHttpRequest getOkHttpRequest() {
        return mOkHttpRequest;
    }
}
