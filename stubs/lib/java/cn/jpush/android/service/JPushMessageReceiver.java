/*
 * Stand-in for JPush's JPushMessageReceiver: the broadcast receiver through which JPushInterface
 * reports registration and tag / alias results; subclasses override the callbacks they need.
 */
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.api.JPushMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {
    // Names written by JPushInterface.
    private static final String EXTRA_OPERATION = "cn.jpush.android.standin.OPERATION";
    private static final String EXTRA_MESSAGE = "cn.jpush.android.standin.MESSAGE";
    private static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.standin.REGISTRATION_ID";

    @Override
    public void onReceive(Context context, Intent intent) {
        String operation = intent.getStringExtra(EXTRA_OPERATION);
        if ("register".equals(operation)) {
            onRegister(context, intent.getStringExtra(EXTRA_REGISTRATION_ID));
        } else if ("tag".equals(operation)) {
            onTagOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        } else if ("alias".equals(operation)) {
            onAliasOperatorResult(context, (JPushMessage) intent.getSerializableExtra(EXTRA_MESSAGE));
        }
    }

    public void onRegister(Context context, String registrationId) {
    }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    /**
     * In this stub nothing calls this method or onMobileNumberOperatorResult; the SDK reports
     * tag-check and mobile-number results through them.
     */
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
    }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
    }
}
