/* Stand-in for React Native's DefaultHardwareBackBtnHandler: the back press JS leaves unhandled. */
package com.facebook.react.modules.core;

public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
