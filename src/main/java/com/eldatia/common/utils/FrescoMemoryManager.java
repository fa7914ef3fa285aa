/*
 * Collects the memory-trimmable objects Fresco registers with it and passes each trim request on
 * to all of them. One eagerly created instance is shared, and all its methods lock on it, so
 * registering and trimming do not interleave.
 */
package com.eldatia.common.utils;

import com.facebook.common.memory.MemoryTrimType;
import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;

import java.util.ArrayList;
import java.util.List;

/**
 * Fresco's caches register here; {@link #trim(MemoryTrimType)} asks all of them to free memory.
 */
public class FrescoMemoryManager implements MemoryTrimmableRegistry {
    private static final FrescoMemoryManager sInstance = new FrescoMemoryManager();
    private final List<MemoryTrimmable> mTrimmables = new ArrayList<>();

    public static FrescoMemoryManager getInstance() {
        return sInstance;
    }

    @Override
    public synchronized void registerMemoryTrimmable(MemoryTrimmable trimmable) {
        mTrimmables.add(trimmable);
    }

    @Override
    public synchronized void unregisterMemoryTrimmable(MemoryTrimmable trimmable) {
        mTrimmables.remove(trimmable);
    }

    /**
     * Holding the lock while looping keeps registrations from other threads from changing the list
     * during a trim.
     */
    public synchronized void trim(MemoryTrimType type) {
        for (MemoryTrimmable trimmable : mTrimmables) {
            trimmable.trim(type);
        }
    }
}
