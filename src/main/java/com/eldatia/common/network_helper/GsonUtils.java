/*
 * Converts objects to JSON text and back through fastjson, returning an empty string for a null
 * object and null for empty or unparsable input instead of throwing.
 */
package com.eldatia.common.network_helper;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;

public class GsonUtils {

    public static String  parseToString(Object object) {
        if(object!=null){
            return JSON.toJSONString(object);
        }
        return "";
    }

    public static <T> T parseFromString(String json, Class<T> clazz) {
        try {
            if (!TextUtils.isEmpty(json)) {
                return JSON.parseObject(json, clazz);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
