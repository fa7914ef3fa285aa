package com.eldatia.common.databases.base_logic;

import android.content.Context;

import com.eldatia.common.app_manager.ApplicationHelper;
import com.eldatia.common.network_helper.GsonUtils;

/**
 * A store of fastjson beans in the SharedPreferences file {@code name}. The store is kept with its
 * version: when the version it was written with differs from the one given, {@link #onUpgrade()}
 * runs before the store is used.
 */
public abstract class BasePrefDao<T> {
    private static final String KEY_VERSION = "pref_dao_version";
    private static final String KEY_DEFAULT = "pref_dao_default";

    private final TinyDB mTinyDB;
    private final Class<T> mClazz;

    protected BasePrefDao(String name, int version, Class<T> clazz) {
        mClazz = clazz;
        mTinyDB = new TinyDB(ApplicationHelper.getInstance().getContext()
                .getSharedPreferences(name, Context.MODE_PRIVATE));
        if (mTinyDB.getInt(KEY_VERSION, version) != version) {
            onUpgrade();
        }
        mTinyDB.putInt(KEY_VERSION, version);
    }

    /**
     * Empties the store.
     */
    public void onUpgrade() {
        mTinyDB.clear();
    }

    public TinyDB getTinyDB() {
        return mTinyDB;
    }

    public void setCacheWithKey(String key, String json) {
        mTinyDB.putString(key, json);
    }

    /**
     * The bean stored under the key, or null when nothing (readable) is stored.
     */
    public T getFromCacheWithKey(String key) {
        return GsonUtils.parseFromString(mTinyDB.getString(key), mClazz);
    }

    public void setCacheWithoutKey(String json) {
        setCacheWithKey(KEY_DEFAULT, json);
    }

    /**
     * The bean stored by {@link #setCacheWithoutKey(String)}, or null.
     */
    public T getFromCacheWithoutKey() {
        return getFromCacheWithKey(KEY_DEFAULT);
    }
}
