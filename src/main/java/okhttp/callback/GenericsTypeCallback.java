package okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.basic_entity.Result;

import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * The reply is bound to the given type, the Result&lt;T&gt; that
 * {@link okhttp.utils.TypeUtils#getType(Type)} builds.
 */
public abstract class GenericsTypeCallback<T> extends Callback<Result<T>> {

    private final Type mType;

    public GenericsTypeCallback(Type type) {
        this.mType = type;
    }

    @Override
    public Result<T> parseNetworkResponse(Response response, int id) throws Exception {
        String body = readSuccessBody(response);
        return JSON.parseObject(body, mType);
    }
}
