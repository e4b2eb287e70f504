// Stand-in for the InLoco ad SDK (not served): what an AdView reports.
package com.inlocomedia.android.ads;

public interface AdViewListener {
  void onAdViewReady(AdView adView);

  void onAdError(AdView adView, AdError adError);

  void onAdLeftApplication(AdView adView);
}
