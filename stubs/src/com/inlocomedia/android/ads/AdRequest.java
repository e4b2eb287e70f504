// Stand-in for the InLoco ad SDK (not served): an ad request names the ad unit.
package com.inlocomedia.android.ads;

public class AdRequest {

  private String adUnitId;

  public void setAdUnitId(String adUnitId) {
    this.adUnitId = adUnitId;
  }

  public String getAdUnitId() {
    return adUnitId;
  }
}
