package com.ql.moe.free.vpn;

public final class BuildConfig {

  public static final String APPLICATION_ID = "com.ql.moe.free.vpn";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "gp";
  public static final int VERSION_CODE = 2402;
  public static final String VERSION_NAME = "2.4.02";

  public static final String LIBRARY_PACKAGE_NAME = "com.ql.moe.free.vpn";

  
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String BUILD_TIMESTAMP = "1734504927";
}
