// Stand-in for the InLoco ad SDK (not served): a banner view. loadAd with a non-blank ad unit
// (after InLocoAds.init) reports onAdViewReady, otherwise onAdError, posted to the main Looper.
// A test makes the user click the banner with simulateClick() (the listener hears
// onAdLeftApplication).
package com.inlocomedia.android.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {

  private AdType type;
  private AdViewListener listener;
  private boolean loaded;
  private boolean paused;
  private boolean destroyed;

  public AdView(Context context) {
    super(context);
  }

  public void setType(AdType type) {
    this.type = type;
  }

  public AdType getType() {
    return type;
  }

  public void setAdListener(AdViewListener listener) {
    this.listener = listener;
  }

  public void loadAd(AdRequest request) {
    final String error = InLocoAds.requestError(request.getAdUnitId());
    InLocoAds.post(new Runnable() {
      @Override
      public void run() {
        if (destroyed || listener == null) return;
        if (error != null) {
          listener.onAdError(AdView.this, new AdError(error));
        } else {
          loaded = true;
          listener.onAdViewReady(AdView.this);
        }
      }
    });
  }

  public boolean isLoaded() {
    return loaded;
  }

  public void pause(boolean pauseAll) {
    paused = true;
  }

  public void resume() {
    paused = false;
  }

  public boolean isPaused() {
    return paused;
  }

  public void destroy() {
    destroyed = true;
    loaded = false;
    listener = null;
  }

  public boolean isDestroyed() {
    return destroyed;
  }

  /** The user clicks the banner, which leaves the app. */
  public void simulateClick() {
    if (listener != null) listener.onAdLeftApplication(this);
  }
}
