// Stand-in for the InLoco ad SDK (not served): the SDK's start with an app id. Ad requests made
// before a successful init fail through their error callback.
package com.inlocomedia.android.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InLocoAds {

  private static String appId;
  private static Handler mainHandler;

  /** Throws IllegalArgumentException for a blank app id. */
  public static void init(Context context, String id) {
    if (id == null || id.trim().isEmpty()) {
      throw new IllegalArgumentException("InLoco app id is blank");
    }
    appId = id;
  }

  public static String getAppId() {
    return appId;
  }

  public static boolean isInitialized() {
    return appId != null;
  }

  /** Why a request for this ad unit fails, or null when it can load. */
  public static String requestError(String adUnitId) {
    if (!isInitialized()) return "InLoco SDK is not initialized";
    if (adUnitId == null || adUnitId.trim().isEmpty()) return "Ad unit id is blank";
    return null;
  }

  /** Callbacks reach the app on the main thread, after the call that asked for them. */
  public static void post(Runnable runnable) {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    mainHandler.post(runnable);
  }
}
