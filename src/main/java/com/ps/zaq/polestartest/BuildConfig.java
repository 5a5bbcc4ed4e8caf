package com.ps.zaq.polestartest;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.ps.zaq.polestartest";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "ceshi";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.1";
  public static final boolean LOG_RELEASE = false;
}
