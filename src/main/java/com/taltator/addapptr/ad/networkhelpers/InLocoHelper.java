package com.taltator.addapptr.ad.networkhelpers;

import android.app.Application;

import com.inlocomedia.android.ads.InLocoAds;

public class InLocoHelper {

  /**
   * Static, so one app id holds for the whole process: the first key fixes it and later keys must
   * use the same id.
   */
  private static String appId;

  /**
   * Takes a key of the form appId:adUnit, starts the SDK with the app id on the first call and
   * returns the ad unit; any parts after the second are ignored.
   */
  public static String initAndExtractAdUnit(String key, Application application) throws Exception {
    // split drops trailing empty strings, so "id:" yields one token and fails the check below.
    String[] tokens = key.split(":");
    if (tokens.length < 2) {
      throw new Exception("InLoco key doesn't have two required parts (appId:adUnit)");
    }

    if (appId == null) {
      // The app id is stored only after init succeeded, so a failed init can be tried again.
      InLocoAds.init(application, tokens[0]);
      appId = tokens[0];
    } else if (!tokens[0].equals(appId)) {
      throw new Exception("InLoco ad is already initialized with different appId.");
    }
    return tokens[1];
  }
}
