package okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.basic_entity.Result;

import java.lang.reflect.Type;

import okhttp.utils.TypeUtils;
import okhttp3.Response;

/**
 * The reply is bound to Result&lt;T&gt;, T read from the subclass's type argument, e.g.
 * {@code new GenericsV2Callback<List<UserTenantBean>>() {...}}.
 */
public abstract class GenericsV2Callback<T> extends Callback<Result<T>> {

    private final Type mType;

    public GenericsV2Callback() {
        mType = TypeUtils.getType(TypeUtils.getSuperclassTypeParameter(getClass(), GenericsV2Callback.class));
    }

    @Override
    public Result<T> parseNetworkResponse(Response response, int id) throws Exception {
        String body = readSuccessBody(response);
        return JSON.parseObject(body, mType);
    }
}
