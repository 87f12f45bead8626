package com.belrelor.jxhclocal;

/**
 * Keys that are not part of the product flavor's BuildConfig fields.
 */
public final class Config {
  // The channel's real key is not known here; replace it for a release build.
  public static final String XXTEA_KEY = "YOUR_XXTEA_KEY";
}
