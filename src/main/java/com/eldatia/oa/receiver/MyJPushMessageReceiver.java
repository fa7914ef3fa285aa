/*
 * Receives the SDK's operation results. Tag and alias results are passed to the shared
 * JpushTagControler, which schedules a retry on the listed error codes. Registration, tag-check
 * and mobile-number results are only logged. Each override calls its super method after its own
 * handling.
 */
package com.eldatia.oa.receiver;

import android.content.Context;

import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.torsanix.utils.LogUtil;

/**
 * <p>设置别名, 标签控制回调,
 * 手动设置标签/触发手动设置标签/设置别名/触发设置别名 三个方法回调结果</p>
 */
public class MyJPushMessageReceiver extends JPushMessageReceiver {

    @Override
    public void onRegister(Context context, String s) {
        LogUtil.d("--jpush", "onRegister");
    }

    /**
     * <p>设置标签结果</p>
     */
    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("--jpush", "onTagOperatorResult");
        // The controller checks the error code and may post a one-minute retry before the base
        // receiver handles the message.
        JpushTagControler.getInstance().onTagOperatorResult(context, jPushMessage);
        super.onTagOperatorResult(context, jPushMessage);
    }

    /**
     * <p>标签状态结果(自动查询)</p>
     */
    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("--jpush", "onCheckTagOperatorResult");
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    /**
     * <p>设置别名</p>
     */
    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("--jpush", "onAliasOperatorResult");
        // Alias results take the same path, so a failed alias operation is retried with the alias
        // current at retry time.
        JpushTagControler.getInstance().onAliasOperatorResult(context, jPushMessage);
        super.onAliasOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        LogUtil.d("--jpush", "onMobileNumberOperatorResult");
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }
}
