package okhttp.callback;

import com.alibaba.fastjson.JSON;
import com.torsanix.model.basic_entity.PageDataEntityV2;

import java.lang.reflect.Type;

import okhttp.utils.TypeUtils;
import okhttp3.Response;

/**
 * The reply is bound to clazz (PageDataEntityV2) of the subclass's type argument T, e.g.
 * {@code new GenericsPageCallBackV2<NotMentionReportBean>(PageDataEntityV2.class) {...}} reads
 * data.list as a list of NotMentionReportBean.
 */
public abstract class GenericsPageCallBackV2<T> extends Callback<PageDataEntityV2<T>> {

    private final Type mType;

    public GenericsPageCallBackV2(Class<?> clazz) {
        mType = TypeUtils.getType(clazz, TypeUtils.getSuperclassTypeParameter(getClass(), GenericsPageCallBackV2.class));
    }

    @Override
    public PageDataEntityV2<T> parseNetworkResponse(Response response, int id) throws Exception {
        String body = readSuccessBody(response);
        return JSON.parseObject(body, mType);
    }
}
