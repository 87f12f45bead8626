package com.belrelor.jxhclocal;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean(null);
  public static final String APPLICATION_ID = "com.youwan.xscs";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "youwan_mxdl";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from product flavor: youwan_mxdl
  public static final String APP_ID = "YOUR_APP_ID";
  public static final String APP_KEY = "YOUR_APP_KEY";
  public static final String CLIENT_HOST = "https://client.example/";
  public static final String GAME_HOST = "https://client.example/game/18/";
  public static final String RES_FOLDER = "res";
  public static final String RES_HOST = "https://assets.example/res_root/";
}
