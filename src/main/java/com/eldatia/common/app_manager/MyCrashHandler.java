/*
 * Installs itself as the process default uncaught-exception handler and remembers whichever
 * handler was installed before. A TimeoutException on an OPPO device triggers a reflective stop
 * and start of the finalizer watchdog daemon instead of being passed on, and every other throwable
 * goes to the previous handler. The single instance is created lazily through a holder class when
 * getInstance is first called.
 */
package com.eldatia.common.app_manager;

import com.eldatia.common.utils.Rom;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.concurrent.TimeoutException;

public class MyCrashHandler implements Thread.UncaughtExceptionHandler {

    private Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler;

    public static MyCrashHandler getInstance() {
        return CrashHandlerHolder.INSTANCE;
    }

    /**
     * 真实执行的初始化
     */
    public void init() {
        // 获取被“INSTANCE”覆盖的原始实例，以对默认处理程序的支持
        mDefaultUncaughtExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
        // 设置自定义的实例
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {

        // In this branch the previous handler never sees the exception.
        if (e instanceof TimeoutException && Rom.isOppo()) {
            //处理OPPO中出现的TimeoutException
            restart();
        } else {
            //其他异常交给原始处理程序
            mDefaultUncaughtExceptionHandler.uncaughtException(t, e);
        }
    }

    private MyCrashHandler() {
    }

    /**
     * 为异常处理程序提供的单例类
     * 在第一次调用“INSTANCE”时加载
     */
    private static class CrashHandlerHolder {
        static final MyCrashHandler INSTANCE;

        static {
            INSTANCE = new MyCrashHandler();
        }
    }

    /**
     * 停止并重新启动 FinalizerWatchdogDaemon
     */
    public void restart() {
        try {
            // Loads the daemon class by name, takes the stop and start methods declared on its
            // superclass, and calls them on its static INSTANCE. Any failure along the way is only
            // printed, so restart then has no further effect.
            Class clazz = Class.forName("java.lang.Daemons$FinalizerWatchdogDaemon");

            Method method = clazz.getSuperclass().getDeclaredMethod("stop");
            method.setAccessible(true);

            Field field = clazz.getDeclaredField("INSTANCE");
            field.setAccessible(true);

            // Passes null to field.get because INSTANCE is a static field.
            method.invoke(field.get(null));

            method = clazz.getSuperclass().getDeclaredMethod("start");
            method.setAccessible(true);
            method.invoke(field.get(null));
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


}
