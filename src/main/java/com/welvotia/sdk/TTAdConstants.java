/*
 * Shared string keys for the ad plugin: one for screen orientation, and one name for each ad
 * format, such as splash, banner, native, interstitial, full-screen video and rewarded video.
 */
package com.welvotia.sdk;

public class TTAdConstants {

  public static final String SCREEN_ORIENTATION = "SCREEN_ORIENTATION";

  public static final String TT_SPLASH = "Splash";
  public static final String TT_NATIVE_SPLASH = "NativeSplash";
  public static final String TT_BANNER = "Banner";
  public static final String TT_NATIVE_BANNER = "NativeBanner";
  public static final String TT_NATIVE = "Native";
  public static final String TT_INTERSTITAL = "Interstitial";
  public static final String TT_FULLVIDEO = "FullVideo";
  public static final String TT_REWARDEDVIDEO = "RewardedVideo";

}
