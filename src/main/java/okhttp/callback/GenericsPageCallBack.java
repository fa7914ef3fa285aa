package okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.basic_entity.PageDataEntity;

import java.lang.reflect.Type;

import okhttp.utils.TypeUtils;
import okhttp3.Response;

/**
 * The reply is bound to clazz (PageDataEntity) of the subclass's type argument T, e.g.
 * {@code new GenericsPageCallBack<StaffInfo>(PageDataEntity.class) {...}} reads data as a list
 * of StaffInfo.
 */
public abstract class GenericsPageCallBack<T> extends Callback<PageDataEntity<T>> {

    private final Type mType;

    public GenericsPageCallBack(Class<?> clazz) {
        mType = TypeUtils.getType(clazz, TypeUtils.getSuperclassTypeParameter(getClass(), GenericsPageCallBack.class));
    }

    @Override
    public PageDataEntity<T> parseNetworkResponse(Response response, int id) throws Exception {
        String body = readSuccessBody(response);
        return JSON.parseObject(body, mType);
    }
}
