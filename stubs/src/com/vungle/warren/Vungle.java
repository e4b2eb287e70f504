// Stand-in for the Vungle ad SDK (not served). init with a non-blank app id succeeds, a blank one
// fails through onError; the SDK counts as initialized from the success callback on. After init,
// loading a placement with a non-blank id makes it playable
// (onAdLoad); a blank id, or a load before init, is an unknown placement (onError). A playable ad
// is used up by playAd / getNativeAd (and Banners.getBanner); playing or rendering it reports
// onAdStart. All callbacks are posted to the main Looper.
// The user is never faked: a test ends an ad as the user would with
// Vungle.simulateAdEnd(placementId, completed, ctaClicked), which hands onAdEnd to the
// PlayAdCallback last given for that placement (playAd, getNativeAd or Banners.getBanner).
package com.vungle.warren;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.vungle.warren.error.VungleException;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Vungle {

  public enum Consent {
    OPTED_IN,
    OPTED_OUT
  }

  private static Context context;
  private static boolean initialized;
  private static Consent consent;
  private static Handler mainHandler;
  private static final Set<String> playable = new HashSet<>();
  private static final Map<String, PlayAdCallback> playCallbacks = new HashMap<>();

  public static void init(final String appId, Context appContext, final InitCallback callback) {
    final boolean blank = appId == null || appId.trim().isEmpty();
    if (!blank) {
      context = appContext.getApplicationContext();
    }
    post(new Runnable() {
      @Override
      public void run() {
        if (blank) {
          callback.onError(new VungleException("Vungle app id is blank"));
        } else {
          initialized = true;
          callback.onSuccess();
        }
      }
    });
  }

  public static boolean isInitialized() {
    return initialized;
  }

  public static void updateConsentStatus(Consent status, String consentMessageVersion) {
    // The version argument is ignored here; the Vungle SDK keeps it and returns it from
    // getConsentMessageVersion.
    consent = status;
  }

  public static Consent getConsentStatus() {
    return consent;
  }

  public static boolean canPlayAd(String placementId) {
    return playable.contains(placementId);
  }

  public static void loadAd(final String placementId, final LoadAdCallback callback) {
    final boolean known = isKnownPlacement(placementId);
    if (known) {
      playable.add(placementId);
    }
    post(new Runnable() {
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

  public static void playAd(final String placementId, AdConfig adConfig, final PlayAdCallback callback) {
    final boolean canPlay = playable.remove(placementId);
    if (canPlay) {
      playCallbacks.put(placementId, callback);
    }
    post(new Runnable() {
      @Override
      public void run() {
        if (canPlay) {
          callback.onAdStart(placementId);
        } else {
          callback.onError(placementId, new VungleException("No ad to play for placement: " + placementId));
        }
      }
    });
  }

  /** The playable ad of the placement as a native (MREC) ad, or null when there is none. */
  public static VungleNativeAd getNativeAd(String placementId, AdConfig adConfig, PlayAdCallback callback) {
    if (!playable.remove(placementId)) {
      return null;
    }
    playCallbacks.put(placementId, callback);
    return new VungleNativeAd(context, placementId, callback);
  }

  /** The user ends the ad of the placement; false when no ad of it was played or shown. */
  public static boolean simulateAdEnd(String placementId, boolean completed, boolean ctaClicked) {
    PlayAdCallback callback = playCallbacks.get(placementId);
    if (callback == null) return false;
    callback.onAdEnd(placementId, completed, ctaClicked);
    return true;
  }

  static boolean isKnownPlacement(String placementId) {
    return initialized && placementId != null && !placementId.trim().isEmpty();
  }

  static Context getContext() {
    return context;
  }

  static void registerPlayCallback(String placementId, PlayAdCallback callback) {
    playCallbacks.put(placementId, callback);
  }

  static void dropPlayCallback(String placementId, PlayAdCallback callback) {
    if (playCallbacks.get(placementId) == callback) {
      playCallbacks.remove(placementId);
    }
  }

  static void post(Runnable runnable) {
    if (mainHandler == null) {
      mainHandler = new Handler(Looper.getMainLooper());
    }
    mainHandler.post(runnable);
  }
}
