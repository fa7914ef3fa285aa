/*
 * Permission name constants: the platform network-state permission and an app-scoped push
 * permission.
 */
package com.eldatia.oa;

public final class Manifest {
  public static final class permission {
    public static final String ACCESS_NETWORK_STATE = "android.permission.ACCESS_NETWORK_STATE";

    public static final String JPUSH_MESSAGE = "com.eldatia.oa.permission.JPUSH_MESSAGE";
  }
}
