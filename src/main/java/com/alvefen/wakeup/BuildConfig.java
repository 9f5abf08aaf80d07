package com.alvefen.wakeup;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.alvefen.cmgtv.wakeup.wftvtv";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "wftv";
  public static final int VERSION_CODE = 140024;
  public static final String VERSION_NAME = "2.3.0";
}
