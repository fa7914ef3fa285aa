package com.eldatia.oa.reactnative.module;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.module.annotations.ReactModule;

/**
 * The map module JS reaches under "MapModule". Native screens (location report) emit to JS
 * through its context.
 */
@ReactModule(name = "MapModule")
public class MapModule extends ReactContextBaseJavaModule {
    /**
     * Static, so it holds the context of the most recently constructed module.
     */
    public static ReactContext mReactContext;

    public MapModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mReactContext = reactContext;
    }

    @Override
    public String getName() {
        return "MapModule";
    }
}
