/*
 * Loads and shows an InLoco fullscreen ad, rewarded when the ad id begins with "RewardedVideo" and
 * an interstitial otherwise. load resolves the ad unit through InLocoHelper, builds one request
 * and creates one of the two SDK ad objects. Each ad object gets a listener that forwards SDK
 * events to the FullscreenAd notification methods. showInternal later shows whichever object
 * exists and is loaded, and unloadInternal drops both references.
 */
package com.taltator.addapptr.ad.fullscreens;

import android.app.Activity;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.interstitial.InterstitialAd;
import com.inlocomedia.android.ads.interstitial.InterstitialAdListener;
import com.inlocomedia.android.ads.rewarded.Reward;
import com.inlocomedia.android.ads.rewarded.RewardedAd;
import com.inlocomedia.android.ads.rewarded.RewardedAdListener;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.FullscreenAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoFullscreen extends FullscreenAd {

  /**
   * A single load sets at most one of these two fields.
   */
  private InterstitialAd interstitial;
  private RewardedAd rewarded;

  @Override
  public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
    super.load(activity, adId, bannerSize, targetingInformation);

    // The rewarded check has to read the raw id before removeRewardedVideoPrefix runs on the next
    // line; an id beginning "RewardedVideo" yields true, and any other id yields an interstitial.
    boolean isRewarded = adId.startsWith("RewardedVideo");
    adId = removeRewardedVideoPrefix(adId);

    String adUnit;
    // Any exception from the helper becomes a load failure, and load returns false without
    // creating an ad object.
    try {
      adUnit = InLocoHelper.initAndExtractAdUnit(adId, activity.getApplication());
    } catch (Exception e) {
      notifyListenerThatAdFailedToLoad(e.getMessage());
      return false;
    }

    AdRequest adRequest = new AdRequest();
    adRequest.setAdUnitId(adUnit);

    // The rewarded SDK call takes the ad unit alongside the request, while the interstitial call
    // reads it from the request only.
    if (isRewarded) {
      rewarded = new RewardedAd(activity);
      rewarded.setRewardedAdListener(createRewardedListener());
      rewarded.loadAd(adUnit, adRequest);
    } else {
      interstitial = new InterstitialAd(activity);
      interstitial.setInterstitialAdListener(createInterstitialListener());
      interstitial.loadAd(adRequest);
    }
    return true;
  }

  private RewardedAdListener createRewardedListener() {
    return new RewardedAdListener() {
      @Override
      public void onAdReady(RewardedAd rewardedAd) {
        notifyListenerThatAdWasLoaded();
      }

      @Override
      public void onAdError(RewardedAd rewardedAd, AdError error) {
        notifyListenerThatAdFailedToLoad(error.toString());
      }

      @Override
      public void onAdOpened(RewardedAd rewardedAd) {
        // Pause is reported before the shown event, the same order the interstitial listener uses.
        notifyListenerPauseForAd();
        notifyListenerThatAdIsShown();
      }

      @Override
      public void onAdLeftApplication(RewardedAd rewardedAd) {
        // Leaving the application is the only SDK event mapped to a click.
        notifyListenerThatAdWasClicked();
      }

      @Override
      public void onRewarded(RewardedAd rewardedAd, Reward reward) {
        // The reward's contents are not read; any reward grants the incentive.
        notifyListenerThatUserEarnedIncentive();
      }
    };
  }

  private InterstitialAdListener createInterstitialListener() {
    return new InterstitialAdListener() {
      @Override
      public void onAdReady(InterstitialAd interstitialAd) {
        notifyListenerThatAdWasLoaded();
      }

      @Override
      public void onAdError(InterstitialAd interstitialAd, AdError error) {
        notifyListenerThatAdFailedToLoad(error.toString());
      }

      @Override
      public void onAdOpened(InterstitialAd interstitialAd) {
        notifyListenerPauseForAd();
        notifyListenerThatAdIsShown();
      }

      @Override
      public void onAdLeftApplication(InterstitialAd interstitialAd) {
        notifyListenerThatAdWasClicked();
      }
    };
  }

  @Override
  protected boolean showInternal() {
    // The interstitial is checked first; false comes back when neither object exists or is loaded,
    // as after unloadInternal.
    if (interstitial != null && interstitial.isLoaded()) {
      interstitial.show();
      return true;
    } else if (rewarded != null && rewarded.isLoaded()) {
      rewarded.show();
      return true;
    }
    return false;
  }

  @Override
  protected void unloadInternal() {
    interstitial = null;
    rewarded = null;
  }
}
