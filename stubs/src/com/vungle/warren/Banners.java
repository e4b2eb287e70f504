// Stand-in for the Vungle ad SDK (not served): banner ads by placement and size. After Vungle.init,
// loadBanner with a non-blank placement id makes a banner of that size playable (onAdLoad),
// otherwise onError (posted to the main Looper); getBanner uses the playable banner up.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

import java.util.HashSet;
import java.util.Set;

public class Banners {

  private static final Set<String> playable = new HashSet<>();

  public static boolean canPlayAd(String placementId, AdConfig.AdSize adSize) {
    return playable.contains(key(placementId, adSize));
  }

  public static void loadBanner(final String placementId, AdConfig.AdSize adSize, final LoadAdCallback callback) {
    final boolean known = Vungle.isKnownPlacement(placementId);
    if (known) {
      playable.add(key(placementId, adSize));
    }
    Vungle.post(new Runnable() {
      @Override
      public void run() {
        if (known) {
          callback.onAdLoad(placementId);
        } else {
          callback.onError(placementId, new VungleException("Unknown placement: " + placementId));
        }
      }
    });
  }

  /** The playable banner of the placement and size, or null when there is none. */
  public static VungleBanner getBanner(String placementId, AdConfig.AdSize adSize, PlayAdCallback callback) {
    if (!playable.remove(key(placementId, adSize))) {
      return null;
    }
    Vungle.registerPlayCallback(placementId, callback);
    return new VungleBanner(Vungle.getContext(), placementId, callback);
  }

  private static String key(String placementId, AdConfig.AdSize adSize) {
    return placementId + "/" + adSize;
  }
}
