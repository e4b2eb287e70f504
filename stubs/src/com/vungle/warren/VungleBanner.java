// Stand-in for the Vungle ad SDK (not served): a banner view handed out by Banners.getBanner.
// renderAd() shows it and reports onAdStart (posted to the main Looper); the user's click is
// simulated with Vungle.simulateAdEnd(placementId, false, true).
package com.vungle.warren;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class VungleBanner extends View {

  private final String placementId;
  private final PlayAdCallback callback;
  private boolean adVisible;
  private boolean rendered;
  private boolean finished;
  private boolean destroyed;

  VungleBanner(Context context, String placementId, PlayAdCallback callback) {
    super(context);
    this.placementId = placementId;
    this.callback = callback;
  }

  public void renderAd() {
    if (rendered || destroyed) return;
    rendered = true;
    Vungle.post(new Runnable() {
      @Override
      public void run() {
        callback.onAdStart(placementId);
      }
    });
  }

  public void setAdVisibility(boolean visible) {
    adVisible = visible;
  }

  public boolean isAdVisible() {
    return adVisible;
  }

  public void finishAd() {
    finished = true;
    Vungle.dropPlayCallback(placementId, callback);
  }

  public boolean isFinished() {
    return finished;
  }

  public void destroyAd() {
    destroyed = true;
    Vungle.dropPlayCallback(placementId, callback);
    if (getParent() != null) {
      ((ViewGroup) getParent()).removeView(this);
    }
  }

  public boolean isDestroyed() {
    return destroyed;
  }
}
