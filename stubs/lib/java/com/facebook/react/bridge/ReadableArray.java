/* Stand-in for React Native's ReadableArray: a JS array passed to or from native code. */
package com.facebook.react.bridge;

public interface ReadableArray {
    int size();

    ReadableType getType(int index);

    String getString(int index);

    boolean getBoolean(int index);

    double getDouble(int index);

    int getInt(int index);

    ReadableMap getMap(int index);

    ReadableArray getArray(int index);
}
