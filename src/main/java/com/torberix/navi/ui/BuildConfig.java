package com.torberix.navi.ui;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String LIBRARY_PACKAGE_NAME = "com.torberix.navi.ui";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "pro";
  public static final boolean BASE_VERSION = false;
}
