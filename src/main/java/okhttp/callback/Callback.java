package okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torsanix.androideventbus.EventBus;
import com.torsanix.model.basic_entity.ErrorEntity;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Receives the outcome of one request, on the main thread: onSuccess with the parsed reply or
 * onError, then onAfter; inProgress while a file is being sent.
 * <p>
 * Replies are envelopes {"status":"1","message":"...","data":...}. Status "1" and "11" are
 * success; any other status ends in onError with the reply's status and message. Status "5" (the
 * token has expired) also posts "expired" on the EventBus tag "loginExpired".
 */
public abstract class Callback<T> {

    public static final String TAG_LOGIN_EXPIRED = "loginExpired";

    /**
     * Called after onSuccess or onError.
     */
    public void onAfter(int id) {
    }

    /**
     * Upload progress: progress is the share sent so far (0 to 1) of total bytes.
     */
    public void inProgress(float progress, long total, int id) {
    }

    /**
     * Turns a reply with a 2xx code into T; called off the main thread. Throws
     * {@link ResponseStatusException} for a reply whose status is no success.
     */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, ErrorEntity error, int id);

    public abstract void onSuccess(T response, int id);

    /**
     * Reads the body and checks the envelope's status; returns the body when it is a success.
     */
    protected String readSuccessBody(Response response) throws IOException, ResponseStatusException {
        String body = response.body() == null ? "" : response.body().string();
        JSONObject envelope = JSON.parseObject(body);
        if (envelope == null) {
            throw new ResponseStatusException(new ErrorEntity(String.valueOf(response.code()),
                    "无法连接网络，请检查网络后重试", body));
        }
        String status = envelope.getString("status");
        if ("1".equals(status) || "11".equals(status)) {
            return body;
        }
        if ("5".equals(status)) {
            EventBus.getDefault().post("expired", TAG_LOGIN_EXPIRED);
        }
        throw new ResponseStatusException(new ErrorEntity(status, envelope.getString("message"), body));
    }
}
