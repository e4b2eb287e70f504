// Stand-in for the AATKit ad SDK (not served): base of native ad adapters; the adapter stores the
// ad's texts and image urls as named assets ("headline", "description", "cta", "icon", "main").
package com.taltator.addapptr.ad;

import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public abstract class NativeAd extends Ad {

  private final Map<String, String> assets = new HashMap<>();

  protected void setAsset(String name, String value) {
    assets.put(name, value);
  }

  public String getAsset(String name) {
    return assets.get(name);
  }

  /** The app hands over its layout for the ad; the base keeps nothing of it. */
  public void attachToLayout(ViewGroup nativeAdLayout, View contentLayout, View brandingLogoContainer) {
  }

  @Override
  protected void unloadInternal() {
    assets.clear();
  }

  public abstract View getBrandingLogo();

  public abstract boolean isReady();

  public abstract boolean isExpired();
}
