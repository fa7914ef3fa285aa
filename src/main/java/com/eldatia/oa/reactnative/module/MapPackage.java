/*
 * Registers MapModule with React Native lazily: the module is built only when the provider's get
 * is called, using the context given to getNativeModules.
 */
package com.eldatia.oa.reactnative.module;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

public class MapPackage extends LazyReactPackage {

  @Override
  public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactContext) {
    return Arrays.asList(
            ModuleSpec.nativeModuleSpec(MapModule.class, new Provider<NativeModule>() {
              // Runs on demand, so creating the package does not create the module.
              @Override
              public NativeModule get() {
                return new MapModule(reactContext);
              }
            })
    );
  }

  /**
   * Module metadata is obtained reflectively, from the module class's annotations, rather than
   * listed by hand here.
   */
  @Override
  public ReactModuleInfoProvider getReactModuleInfoProvider() {
    return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
  }
}
