// Stand-in for the InLoco ad SDK (not served): what an InterstitialAd reports.
package com.inlocomedia.android.ads.interstitial;

import com.inlocomedia.android.ads.AdError;

public interface InterstitialAdListener {
  void onAdReady(InterstitialAd interstitialAd);

  void onAdError(InterstitialAd interstitialAd, AdError error);

  void onAdOpened(InterstitialAd interstitialAd);

  void onAdLeftApplication(InterstitialAd interstitialAd);
}
