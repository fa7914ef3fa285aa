/* Stand-in for React Native's WritableArray: a JS array built in native code. */
package com.facebook.react.bridge;

public interface WritableArray extends ReadableArray {
    void pushString(String value);

    void pushMap(ReadableMap map);
}
