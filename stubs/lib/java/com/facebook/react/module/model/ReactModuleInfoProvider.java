/*
 * Stand-in for React Native's ReactModuleInfoProvider: the module info an annotation processor
 * generates. None runs here and the host builds every module from its package, so it is empty.
 */
package com.facebook.react.module.model;

public interface ReactModuleInfoProvider {
}
