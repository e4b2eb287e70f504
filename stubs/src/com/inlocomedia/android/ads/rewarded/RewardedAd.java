// Stand-in for the InLoco ad SDK (not served): a rewarded video ad. loadAd with a non-blank ad unit
// (after InLocoAds.init) reports onAdReady, otherwise onAdError; show() of a loaded ad reports
// onAdOpened (both posted to the main Looper). The ad last shown is onScreen(); a test makes the
// user click it with simulateClick() (onAdLeftApplication) and watch it to the end with
// simulateCompletion() (onRewarded).
package com.inlocomedia.android.ads.rewarded;

import android.content.Context;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.InLocoAds;

public class RewardedAd {

  private static RewardedAd onScreen;

  private RewardedAdListener listener;
  private boolean loaded;

  /** The ad that was shown last, or null before any show. */
  public static RewardedAd onScreen() {
    return onScreen;
  }

  public RewardedAd(Context context) {
  }

  public void setRewardedAdListener(RewardedAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(String adUnitId, AdRequest request) {
    final String error = InLocoAds.requestError(adUnitId);
    InLocoAds.post(new Runnable() {
      @Override
      public void run() {
        if (error != null) {
          if (listener != null) listener.onAdError(RewardedAd.this, new AdError(error));
        } else {
          loaded = true;
          if (listener != null) listener.onAdReady(RewardedAd.this);
        }
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  /** An ad is shown once; it is no longer loaded afterwards. */
  public void show() {
    if (!loaded) return;
    loaded = false;
    onScreen = this;
    InLocoAds.post(new Runnable() {
      @Override
      public void run() {
        if (listener != null) listener.onAdOpened(RewardedAd.this);
      }
    });
  }

  /** The user clicks the open ad, which leaves the app. */
  public void simulateClick() {
    if (listener != null) listener.onAdLeftApplication(this);
  }

  /** The user watches the ad to its end and earns the reward. */
  public void simulateCompletion() {
    if (listener != null) listener.onRewarded(this, new Reward());
  }
}
