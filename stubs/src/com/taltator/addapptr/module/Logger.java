// Stand-in for the AATKit ad SDK (not served): logging of the kit and its adapters to logcat.
package com.taltator.addapptr.module;

import android.util.Log;

public class Logger {

  private static final String TAG = "AATKit";

  public static boolean isLoggable(int level) {
    return Log.isLoggable(TAG, level);
  }

  public static void w(Object source, String message) {
    Log.w(TAG, source.getClass().getSimpleName() + ": " + message);
  }
}
