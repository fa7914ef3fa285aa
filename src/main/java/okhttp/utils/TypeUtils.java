package okhttp.utils;

import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.util.ParameterizedTypeImpl;
import com.torsanix.model.basic_entity.Result;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Builds the generic types that fastjson binds replies to.
 */
public class TypeUtils {

    /**
     * The type Result&lt;type&gt;, e.g. getType(UserInfoBean.class) for a reply whose data is a
     * UserInfoBean.
     */
    public static Type getType(Type type) {
        return getType(Result.class, type);
    }

    /**
     * The type rawType&lt;typeArgument&gt;. Equal types come back as the same instance, so fastjson
     * keeps one deserializer for each.
     */
    public static Type getType(Class<?> rawType, Type typeArgument) {
        return TypeReference.intern(new ParameterizedTypeImpl(new Type[]{typeArgument}, null, rawType));
    }

    /**
     * The type argument that subclass (or one of its superclasses) gives to genericBase, e.g.
     * String for {@code new GenericsV2Callback<String>() {}}.
     */
    public static Type getSuperclassTypeParameter(Class<?> subclass, Class<?> genericBase) {
        for (Class<?> c = subclass; c != null && c != genericBase; c = c.getSuperclass()) {
            Type superclass = c.getGenericSuperclass();
            if (superclass instanceof ParameterizedType
                    && ((ParameterizedType) superclass).getRawType() == genericBase) {
                Type argument = ((ParameterizedType) superclass).getActualTypeArguments()[0];
                if (argument instanceof Class || argument instanceof ParameterizedType) {
                    return argument;
                }
                break;
            }
        }
        throw new IllegalArgumentException(subclass.getName() + " gives no concrete type argument to "
                + genericBase.getSimpleName());
    }
}
