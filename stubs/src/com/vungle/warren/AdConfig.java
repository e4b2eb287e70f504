// Stand-in for the Vungle ad SDK (not served): settings for playing or showing an ad.
package com.vungle.warren;

public class AdConfig {

  public enum AdSize {
    BANNER,
    BANNER_LEADERBOARD,
    VUNGLE_MREC
  }

  private AdSize adSize;
  private boolean muted;

  public void setAdSize(AdSize adSize) {
    this.adSize = adSize;
  }

  public AdSize getAdSize() {
    return adSize;
  }

  public void setMuted(boolean muted) {
    this.muted = muted;
  }

  public boolean isMuted() {
    return muted;
  }
}
