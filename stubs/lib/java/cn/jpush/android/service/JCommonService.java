/*
 * Stand-in for JPush's JCommonService: the service an app subclasses and declares so the JPush
 * SDK can bind to it. Nothing binds here, so it offers no binder.
 */
package cn.jpush.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class JCommonService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
