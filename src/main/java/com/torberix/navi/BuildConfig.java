package com.torberix.navi;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "com.torberix.navi";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "pro";

  public static final int VERSION_CODE = 12;

  public static final String VERSION_NAME = "1.0.5-pro";

  public static final boolean BASE_VERSION = false;
}
