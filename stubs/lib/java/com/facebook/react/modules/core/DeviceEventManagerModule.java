/*
 * Stand-in for React Native's DeviceEventManagerModule: only its JS-side event emitter interface.
 * ReactContext.getJSModule gives an emitter that records what is emitted.
 */
package com.facebook.react.modules.core;

import com.facebook.react.bridge.JavaScriptModule;

public class DeviceEventManagerModule {

    public interface RCTDeviceEventEmitter extends JavaScriptModule {
        void emit(String eventName, Object data);
    }
}
