/* Stand-in for the PLDroid video player SDK (a renderer, not served): named integer options of PLVideoView. */
package com.pili.pldroid.player;

import java.util.HashMap;
import java.util.Map;

public class AVOptions {
    private final Map<String, Integer> mValues = new HashMap<>();

    public void setInteger(String key, int value) {
        mValues.put(key, value);
    }

    public int getInteger(String key, int fallback) {
        Integer value = mValues.get(key);
        return value == null ? fallback : value;
    }
}
