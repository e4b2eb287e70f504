// Stand-in for the AATKit ad SDK (not served): base of the network adapters. It keeps the activity
// and passes what an adapter reports to the attached Ad.Listener. The notify methods are protected,
// so code in package com.taltator.addapptr.ad (a test there too) can call them, e.g.
// notifyListenerThatAdIsShown() where the kit would put a banner on screen.
package com.taltator.addapptr.ad;

import android.app.Activity;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.module.TargetingInformation;

public abstract class Ad {

  /** Hears what the adapter reports. */
  public interface Listener {
    void onAdLoaded(Ad ad);

    void onAdFailedToLoad(Ad ad, String reason);

    void onAdShown(Ad ad);

    void onAdClicked(Ad ad);

    void onPauseForAd(Ad ad);

    void onUserEarnedIncentive(Ad ad);
  }

  private static final String REWARDED_VIDEO_PREFIX = "RewardedVideo";

  private Activity activity;
  private Listener listener;

  public void setListener(Listener listener) {
    this.listener = listener;
  }

  public Listener getListener() {
    return listener;
  }

  public boolean load(Activity activity, String adId, BannerSize bannerSize, TargetingInformation targetingInformation) {
    this.activity = activity;
    return true;
  }

  public Activity getActivity() {
    return activity;
  }

  public void pause() {
  }

  public void resume(Activity activity) {
    this.activity = activity;
  }

  public void unload() {
    unloadInternal();
  }

  protected void unloadInternal() {
  }

  /** "RewardedVideo:app:unit" and "RewardedVideoapp:unit" both give "app:unit". */
  protected String removeRewardedVideoPrefix(String adId) {
    if (!adId.startsWith(REWARDED_VIDEO_PREFIX)) return adId;
    String rest = adId.substring(REWARDED_VIDEO_PREFIX.length());
    return rest.startsWith(":") ? rest.substring(1) : rest;
  }

  protected void notifyListenerThatAdWasLoaded() {
    if (listener != null) listener.onAdLoaded(this);
  }

  protected void notifyListenerThatAdFailedToLoad(String reason) {
    if (listener != null) listener.onAdFailedToLoad(this, reason);
  }

  protected void notifyListenerThatAdIsShown() {
    if (listener != null) listener.onAdShown(this);
  }

  protected void notifyListenerThatAdWasClicked() {
    if (listener != null) listener.onAdClicked(this);
  }

  protected void notifyListenerPauseForAd() {
    if (listener != null) listener.onPauseForAd(this);
  }

  protected void notifyListenerThatUserEarnedIncentive() {
    if (listener != null) listener.onUserEarnedIncentive(this);
  }
}
