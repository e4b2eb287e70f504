/*
 * Parses a Vungle ad id of the form appId:placementId, starts the process-wide Vungle SDK when
 * needed, applies the stored consent choice, and reports the placement id or an error to a
 * LoadListener. The static appId ties later requests to the app id of the first init started here,
 * so a request naming another app id fails. Success is reported from the init callback when the
 * SDK is not yet initialized, and at once otherwise.
 */
package com.taltator.addapptr.ad.networkhelpers;

import android.app.Activity;
import android.util.Log;

import com.taltator.addapptr.AdNetwork;
import com.taltator.addapptr.ConsentHelper;
import com.taltator.addapptr.NonIABConsent;
import com.taltator.addapptr.ad.Ad;
import com.taltator.addapptr.module.Logger;
import com.vungle.warren.InitCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleHelper {

  /**
   * Set when an init is started and not cleared afterwards, even if that init fails.
   */
  private static String appId;

  public static boolean makeRequest(Ad ad, Activity activity, String adId, final LoadListener listener) {
    // For "abc:123" the tokens are ["abc","123"]: the first is the app id and the second the
    // placement id, and any parts past the second are ignored.
    final String[] tokens = adId.split(":");
    if (tokens.length < 2) {
      if (Logger.isLoggable(Log.WARN)) {
        Logger.w(ad, "not enough arguments for Vungle config! Check your network key configuration.");
      }
      listener.onFailed("adId doesn't have two required parts");
      return false;
    }

    // Until an init has succeeded, each request starts the SDK; later requests with the same app
    // id skip that and go straight to success.
    if (appId == null || tokens[0].equals(appId)) {
      if (!Vungle.isInitialized()) {
        appId = tokens[0];
        Vungle.init(appId, activity.getApplicationContext(), new InitCallback() {
          @Override
          public void onSuccess() {
            // Consent is updated only when the consent helper says it is required; a status that
            // is neither obtained nor withheld leaves the SDK status unchanged.
            if (ConsentHelper.isConsentRequired()) {
              if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == NonIABConsent.OBTAINED) {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
              } else if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == NonIABConsent.WITHHELD) {
                Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
              }
          }
            // On this path the listener hears of success only here, once init reports success, not
            // when makeRequest returns.
            listener.onSucceeded(tokens[1]);
          }

          @Override
          public void onError(VungleException e) {
            listener.onFailed("Failed to initialize: " + e.getLocalizedMessage());
          }

          @Override
          public void onAutoCacheAdAvailable(String placementId) {
            // do nothing
          }
        });
      } else {
        // The same consent handling as the init path, applied on each request once the SDK is up.
        if (ConsentHelper.isConsentRequired()) {
          if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == NonIABConsent.OBTAINED) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_IN, "1.0.0");
          } else if (ConsentHelper.getConsentForNetwork(AdNetwork.VUNGLE) == NonIABConsent.WITHHELD) {
            Vungle.updateConsentStatus(Vungle.Consent.OPTED_OUT, "1.0.0");
          }
        }
        listener.onSucceeded(tokens[1]);
      }
      return true;
    } else {
      // A second app id is rejected instead of starting the SDK again.
      listener.onFailed("Vungle ad is already initialized with different appId.");
      return false;
    }
  }

  public interface LoadListener {
    void onSucceeded(String placementId);
    void onFailed(String error);
  }
}
