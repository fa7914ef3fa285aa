/* Stand-in for React Native's WritableMap: a JS object built in native code. */
package com.facebook.react.bridge;

public interface WritableMap extends ReadableMap {
    void putString(String key, String value);
}
