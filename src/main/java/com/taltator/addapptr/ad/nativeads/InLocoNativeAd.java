/*
 * Requests an InLoco native ad and exposes its parts as named assets. load resolves the ad unit
 * through InLocoHelper and starts the request. The listener stores the response and copies title,
 * description, call to action, icon URL and main image URL into the headline, description, cta,
 * icon and main assets before reporting the load. The stored response backs isReady, the click
 * handler installed by attachToLayout and impression registration when the ad is reported shown,
 * and unloadInternal clears it.
 */
package com.taltator.addapptr.ad.nativeads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.nativeads.NativeAdManager;
import com.inlocomedia.android.ads.nativeads.NativeAdResponse;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.NativeAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoNativeAd extends NativeAd {

  /**
   * Non-null only between a received response and unload.
   */
  private NativeAdResponse loadedNativeAd;

  @Override
  public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
    super.load(activity, adId, bannerSize, targetingInformation);

    String adUnit;
    try {
      adUnit = InLocoHelper.initAndExtractAdUnit(adId, activity.getApplication());
    } catch (Exception e) {
      notifyListenerThatAdFailedToLoad(e.getMessage());
      return false;
    }

    AdRequest adRequest = new AdRequest();
    adRequest.setAdUnitId(adUnit);

    NativeAdManager.requestAd(activity, adRequest, createListener());
    return true;
  }

  private NativeAdManager.RequestListener createListener() {
    return new NativeAdManager.RequestListener() {
      @Override
      public void onAdReceived(NativeAdResponse nativeAdResponse) {
        // The response is stored before the assets and the load notification, so isReady already
        // returns true when the listener hears of the load.
        loadedNativeAd = nativeAdResponse;
        setAsset("headline", nativeAdResponse.getTitle());
        setAsset("description", nativeAdResponse.getDescription());
        setAsset("cta", nativeAdResponse.getCallToAction());
        setAsset("icon", nativeAdResponse.getIconUrl());
        setAsset("main", nativeAdResponse.getMainImageUrl());
        notifyListenerThatAdWasLoaded();
      }

      @Override
      public void onAdError(AdError adError) {
        notifyListenerThatAdFailedToLoad(adError.toString());
      }
    };
  }

  @Override
  public View getBrandingLogo() {
    // No branding view is supplied for this network.
    return null;
  }

  @Override
  public void attachToLayout(ViewGroup nativeAdLayout,
                             View contentLayout,
                             View brandingLogoContainer) {
    super.attachToLayout(nativeAdLayout, contentLayout, brandingLogoContainer);

    // A null layout is still passed to the parent but gets no click handler.
    if (nativeAdLayout != null) {
      nativeAdLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          // Pause and click are signalled to the listener before the click is handed to the SDK
          // with the clicked view's context.
          notifyListenerPauseForAd();
          notifyListenerThatAdWasClicked();
          loadedNativeAd.performClick(view.getContext());
        }
      });
    }
  }

  @Override
  public void unloadInternal() {
    super.unloadInternal();
    loadedNativeAd = null;
  }

  @Override
  public boolean isReady() {
    return loadedNativeAd != null;
  }

  @Override
  public boolean isExpired() {
    // Responses are never treated as expired here.
    return false;
  }

  @Override
  protected void notifyListenerThatAdIsShown() {
    super.notifyListenerThatAdIsShown();
    // The impression is registered only while a response is held, so showing after unload only
    // notifies.
    if (loadedNativeAd != null) {
      loadedNativeAd.registerImpression(getActivity());
    }
  }
}
