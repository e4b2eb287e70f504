/*
 * Loads and plays a Vungle fullscreen placement through the static Vungle SDK. load hands the id
 * to VungleHelper, whose success callback supplies the placement id to loadVungleAd. loadVungleAd
 * reports the ad loaded at once if the SDK can already play it, or starts a load whose callback
 * reports the result. The placementId and notifiedAdLoaded fields are shared by these callbacks,
 * so only events for this placement and only the first success reach the listener. showInternal
 * plays the placement with a callback that maps start, end and error to shown, click, incentive
 * and failure events.
 */
package com.taltator.addapptr.ad.fullscreens;

import android.app.Activity;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.ad.networkhelpers.VungleHelper;
import com.taltator.addapptr.module.TargetingInformation;
import com.vungle.warren.AdConfig;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.error.VungleException;

public class VungleFullscreen extends FullscreenAd {

  /**
   * Set from the raw id in load; decides whether a completed play earns the incentive.
   */
  private boolean isRewarded;
  private boolean notifiedAdLoaded;
  private String placementId;


  @Override
  public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
    super.load(activity, adId, bannerSize, targetingInformation);
    isRewarded = adId.startsWith("RewardedVideo");
    // The helper's result is returned as is: false when the id lacks two colon-separated parts or
    // names a different app id, and in both cases onFailed has already been called.
    return VungleHelper.makeRequest(this, activity, removeRewardedVideoPrefix(adId), new VungleHelper.LoadListener() {
      @Override
      public void onFailed(String message) {
        notifyListenerThatAdFailedToLoad(message);
      }

      @Override
      public void onSucceeded(String placementId) {
        loadVungleAd(placementId);
      }
    });
  }

  private void loadVungleAd(String placementId) {
    this.placementId = placementId;

    // A placement the SDK can already play skips the SDK load and notifies right away.
    if (Vungle.canPlayAd(placementId)) {
      notifiedAdLoaded = true;
      notifyListenerThatAdWasLoaded();
    } else {
      Vungle.loadAd(placementId, createLoadCallback());
    }
  }

  private LoadAdCallback createLoadCallback() {
    return new LoadAdCallback() {
      @Override
      public void onAdLoad(String id) {
        // Events for other placement ids are ignored, and the flag keeps a later onAdLoad from
        // notifying a second time.
        if (!notifiedAdLoaded && id.equals(placementId)) {
          notifiedAdLoaded = true;
          notifyListenerThatAdWasLoaded();
        }
      }

      @Override
      public void onError(String id, VungleException e) {
        // Errors that arrive after a success has been reported are dropped.
        if (!notifiedAdLoaded && id.equals(placementId)) {
          notifyListenerThatAdFailedToLoad(e.getLocalizedMessage());
        }
      }
    };
  }

  private PlayAdCallback createPlaybackListener() {
    return new PlayAdCallback() {
      @Override
      public void onAdStart(String id) {
        if (id.equals(placementId)) {
          notifyListenerPauseForAd();
          notifyListenerThatAdIsShown();
        }
      }

      @Override
      public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
        if (id.equals(placementId)) {
          if (isCTAClicked) {
            notifyListenerThatAdWasClicked();
          }

          // A completed play that is not rewarded, or a rewarded play that was not completed,
          // earns nothing.
          if (completed && isRewarded) {
            notifyListenerThatUserEarnedIncentive();
          }
        }
      }

      @Override
      public void onError(String id, VungleException e) {
        if (id.equals(placementId)) {
          // Playback errors go through the load-failure notification, with a prefix that marks
          // them as play failures.
          notifyListenerThatAdFailedToLoad("Failed to play: " + e.getLocalizedMessage());
        }
      }
    };
  }

  @Override
  protected void unloadInternal() {
  }

  @Override
  public boolean showInternal() {
    // Play starts only if the SDK holds a playable ad for the placement; otherwise false is
    // returned.
    if (Vungle.canPlayAd(placementId)) {
      Vungle.playAd(placementId, new AdConfig(), createPlaybackListener());
      return true;
    }
    return false;
  }
}
