/*
 * Wraps one SharedPreferences with typed getters and setters; every write opens its own editor and
 * applies it, so each put is committed asynchronously on its own.
 */
package com.eldatia.common.databases.base_logic;

import android.content.SharedPreferences;

/**
 * Typed reads and writes of single values in one SharedPreferences file.
 */
public class TinyDB {
    private final SharedPreferences mPreferences;

    public TinyDB(SharedPreferences preferences) {
        mPreferences = preferences;
    }

    public int getInt(String key, int defaultValue) {
        return mPreferences.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    /**
     * Missing keys read as false here and as true in getBooleanDefaultTrue, so the caller picks
     * the default by the method it calls.
     */
    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBooleanDefaultTrue(String key) {
        return mPreferences.getBoolean(key, true);
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    /**
     * A missing key reads as null.
     */
    public String getString(String key) {
        return mPreferences.getString(key, null);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void clear() {
        mPreferences.edit().clear().apply();
    }
}
