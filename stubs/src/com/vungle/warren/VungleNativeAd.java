// Stand-in for the Vungle ad SDK (not served): a native (MREC) ad handed out by Vungle.getNativeAd.
// renderNativeView() gives its view (one per ad) and reports onAdStart once (posted to the main
// Looper); the user's click is simulated with Vungle.simulateAdEnd(placementId, false, true).
package com.vungle.warren;

import android.content.Context;
import android.view.View;

public class VungleNativeAd {

  private final Context context;
  private final String placementId;
  private final PlayAdCallback callback;
  private View nativeView;
  private boolean adVisible;
  private boolean finished;

  VungleNativeAd(Context context, String placementId, PlayAdCallback callback) {
    this.context = context;
    this.placementId = placementId;
    this.callback = callback;
  }

  public View renderNativeView() {
    if (nativeView == null) {
      nativeView = new View(context);
      Vungle.post(new Runnable() {
        @Override
        public void run() {
          callback.onAdStart(placementId);
        }
      });
    }
    return nativeView;
  }

  public void setAdVisibility(boolean visible) {
    adVisible = visible;
  }

  public boolean isAdVisible() {
    return adVisible;
  }

  public void finishDisplayingAd() {
    finished = true;
    Vungle.dropPlayCallback(placementId, callback);
  }

  public boolean isFinished() {
    return finished;
  }
}
