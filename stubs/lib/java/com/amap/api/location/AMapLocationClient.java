/*
 * Stand-in for AMap's AMapLocationClient, privacy part only: the app reports that the privacy
 * policy was shown and agreed to before any location client is used. The flags are kept for the
 * location stand-in to consult.
 */
package com.amap.api.location;

import android.content.Context;

public class AMapLocationClient {
    static volatile boolean sPrivacyShown;
    static volatile boolean sPrivacyAgreed;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        sPrivacyShown = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        sPrivacyAgreed = isAgree;
    }
}
