// Stand-in for the InLoco ad SDK (not served): a fullscreen ad. loadAd with a non-blank ad unit
// (after InLocoAds.init) reports onAdReady, otherwise onAdError; show() of a loaded ad reports
// onAdOpened (both posted to the main Looper). The ad last shown is onScreen(); a test makes the
// user click it with simulateClick() (the listener hears onAdLeftApplication).
package com.inlocomedia.android.ads.interstitial;

import android.content.Context;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.InLocoAds;

public class InterstitialAd {

  private static InterstitialAd onScreen;

  private InterstitialAdListener listener;
  private boolean loaded;

  /** The ad that was shown last, or null before any show. */
  public static InterstitialAd onScreen() {
    return onScreen;
  }

  public InterstitialAd(Context context) {
  }

  public void setInterstitialAdListener(InterstitialAdListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    final String error = InLocoAds.requestError(request.getAdUnitId());
    InLocoAds.post(new Runnable() {
      @Override
      public void run() {
        if (error != null) {
          if (listener != null) listener.onAdError(InterstitialAd.this, new AdError(error));
        } else {
          loaded = true;
          if (listener != null) listener.onAdReady(InterstitialAd.this);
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
        if (listener != null) listener.onAdOpened(InterstitialAd.this);
      }
    });
  }

  /** The user clicks the open ad, which leaves the app. */
  public void simulateClick() {
    if (listener != null) listener.onAdLeftApplication(this);
  }
}
