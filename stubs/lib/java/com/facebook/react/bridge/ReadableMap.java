/* Stand-in for React Native's ReadableMap: a JS object passed to or from native code. */
package com.facebook.react.bridge;

public interface ReadableMap {
    ReadableMapKeySetIterator keySetIterator();

    ReadableType getType(String name);

    String getString(String name);

    boolean getBoolean(String name);

    double getDouble(String name);

    int getInt(String name);

    ReadableMap getMap(String name);

    ReadableArray getArray(String name);
}
