/*
 * Stand-in for React Native's ReactContext: a ContextWrapper that holds the native modules and
 * the current activity. JS is absent, so the one JS module, RCTDeviceEventEmitter, records each
 * emitted event; tests read them with getEmittedEvents().
 */
package com.facebook.react.bridge;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import com.facebook.react.modules.core.DeviceEventManagerModule.RCTDeviceEventEmitter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ReactContext extends ContextWrapper {
    private final List<NativeModule> mNativeModules = new ArrayList<>();
    private final List<EmittedEvent> mEmittedEvents = new CopyOnWriteArrayList<>();
    private final RCTDeviceEventEmitter mEventEmitter = new RCTDeviceEventEmitter() {
        @Override
        public void emit(String eventName, Object data) {
            mEmittedEvents.add(new EmittedEvent(eventName, data));
        }
    };
    private Activity mCurrentActivity;

    public ReactContext(Context base) {
        super(base);
    }

    /**
     * Takes the modules the instance manager built, in place of React Native's catalyst instance.
     */
    public void initializeWithModules(List<NativeModule> modules) {
        mNativeModules.addAll(modules);
    }

    public <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface) {
        if (jsInterface != RCTDeviceEventEmitter.class) {
            throw new IllegalArgumentException("No JS module " + jsInterface.getName() + " without a JS runtime");
        }
        return jsInterface.cast(mEventEmitter);
    }

    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mNativeModules) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    public Activity getCurrentActivity() {
        return mCurrentActivity;
    }

    public void onHostResume(Activity activity) {
        mCurrentActivity = activity;
    }

    public void onHostDestroy() {
        mCurrentActivity = null;
    }

    /**
     * Every event emitted to JS through RCTDeviceEventEmitter, oldest first.
     */
    public List<EmittedEvent> getEmittedEvents() {
        return Collections.unmodifiableList(mEmittedEvents);
    }

    public static final class EmittedEvent {
        private final String mName;
        private final Object mData;

        EmittedEvent(String name, Object data) {
            mName = name;
            mData = data;
        }

        public String getName() {
            return mName;
        }

        public Object getData() {
            return mData;
        }
    }
}
