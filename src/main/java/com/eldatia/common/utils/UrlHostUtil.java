/*
 * Picks base addresses: each getter with an argument returns it when it is non-null and non-empty,
 * and a built-in default otherwise. getGlobalHost also prints its input and sets loaderInit to
 * true on every call, before the check. getZDlicenseH5 returns a fixed license page address.
 */
package com.eldatia.common.utils;

import com.eldatia.common.BuildConfig;

public class UrlHostUtil {
    public static boolean loaderInit = false;

    public static String getGlobalHost(String loaderUrl) {
        System.out.println("loaderUrl----" + loaderUrl);
        loaderInit = true;
        if (loaderUrl != null && loaderUrl.length() > 0) {
            return loaderUrl;
        }
        return "https://oaappapi.company.example/";

    }

    public static String getGlobalHostH5(String loaderUrlH5) {
        if (loaderUrlH5 != null && loaderUrlH5.length() > 0) {
            return loaderUrlH5;
        }
        return "https://oa.company.example/";
    }


    public static String getZDlicenseH5() {
        if (BuildConfig.RELEASE) {
              return  "https://m.company.example/license.html#/list";
        }
        return "https://m.company.example/license.html#/list";
    }
}
