package com.eldatia.common;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  @Deprecated
  // Fields from the variant
  public static final String APPLICATION_ID = "com.eldatia.common";
  // Fields from build type
  public static final String BUILD_TYPE = "release";

  /**
   * 配置是否打印崩溃信息
   */
  public static final Boolean DEBUG_CATCH = Boolean.valueOf("false");//java.lang.Boolean
  /**
   * 配置是否打印Log
   */
  public static final Boolean DEBUG_LOG = Boolean.valueOf(DEBUG_CATCH);//java.lang.Boolean
  /**
   * 是否测试
   */
  public static final Boolean DEBUG_TEST = Boolean.valueOf(DEBUG_LOG);//java.lang.Boolean
  public static final String GLOBAL_HOST = "https://api.example/";//java.lang.String
  public static final String H5_HOST = "https://h5.example/";//java.lang.String
  public static final String LIBRARY_PACKAGE_NAME = "com.eldatia.common";
  public static final Boolean RELEASE = Boolean.valueOf("true");//java.lang.Boolean
  // Field from default config.
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 52;
  public static final String VERSION_NAME = "2.7.1";
}
