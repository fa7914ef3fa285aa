/* Stand-in for React Native's ModuleSpec: a native module type with the provider that builds it. */
package com.facebook.react.bridge;

import javax.inject.Provider;

public class ModuleSpec {
    private final Provider<? extends NativeModule> mProvider;

    private ModuleSpec(Provider<? extends NativeModule> provider) {
        mProvider = provider;
    }

    public static ModuleSpec nativeModuleSpec(Class<? extends NativeModule> type,
                                              Provider<? extends NativeModule> provider) {
        return new ModuleSpec(provider);
    }

    public Provider<? extends NativeModule> getProvider() {
        return mProvider;
    }
}
