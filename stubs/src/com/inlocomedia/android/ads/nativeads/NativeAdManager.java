// Stand-in for the InLoco ad SDK (not served): asks for a native ad. A non-blank ad unit (after
// InLocoAds.init) gives onAdReceived with a placeholder response, otherwise onAdError, posted to
// the main Looper. The user's click on a native ad is a real click on the app's layout.
package com.inlocomedia.android.ads.nativeads;

import android.content.Context;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.InLocoAds;

public class NativeAdManager {

  public interface RequestListener {
    void onAdReceived(NativeAdResponse nativeAdResponse);

    void onAdError(AdError adError);
  }

  public static void requestAd(Context context, final AdRequest request, final RequestListener listener) {
    final String error = InLocoAds.requestError(request.getAdUnitId());
    InLocoAds.post(new Runnable() {
      @Override
      public void run() {
        if (error != null) {
          listener.onAdError(new AdError(error));
        } else {
          listener.onAdReceived(new NativeAdResponse("Anzeige", request.getAdUnitId(), "Öffnen", null, null));
        }
      }
    });
  }
}
