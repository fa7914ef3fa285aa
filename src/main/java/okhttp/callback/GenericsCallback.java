package okhttp.callback;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Type;

import okhttp.utils.TypeUtils;
import okhttp3.Response;

/**
 * The whole reply is bound to T, which is read from the subclass's type argument, e.g.
 * {@code new GenericsCallback<BaseEntity>() {...}}.
 */
public abstract class GenericsCallback<T> extends Callback<T> {

    private final Type mType;

    public GenericsCallback() {
        mType = TypeUtils.getSuperclassTypeParameter(getClass(), GenericsCallback.class);
    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String body = readSuccessBody(response);
        return JSON.parseObject(body, mType);
    }
}
