/*
 * Stand-in for the speech vendor demo's credentials holder (Baidu ASR): the recogniser's start
 * parameters. The vendor server is absent, so the app id and keys are placeholders.
 */
package com.baidu.aip.asrwakeup3.core.util;

import java.util.HashMap;
import java.util.Map;

public class AuthUtil {

    public static Map<String, Object> getParam() {
        Map<String, Object> params = new HashMap<>();
        params.put("appid", "YOUR_ASR_APP_ID");
        params.put("key", "YOUR_ASR_API_KEY");
        params.put("secret", "YOUR_ASR_SECRET_KEY");
        return params;
    }
}
