// Stand-in for the InLoco ad SDK (not served): a received native ad. Its texts are the plain
// placeholder of this stand-in (title "Anzeige", the ad unit as description, no images); it counts
// the impressions and clicks the app registers.
package com.inlocomedia.android.ads.nativeads;

import android.content.Context;

public class NativeAdResponse {

  private final String title;
  private final String description;
  private final String callToAction;
  private final String iconUrl;
  private final String mainImageUrl;
  private int impressions;
  private int clicks;

  public NativeAdResponse(String title, String description, String callToAction, String iconUrl, String mainImageUrl) {
    this.title = title;
    this.description = description;
    this.callToAction = callToAction;
    this.iconUrl = iconUrl;
    this.mainImageUrl = mainImageUrl;
  }

  public String getTitle() {
    return title;
  }

  public String getDescription() {
    return description;
  }

  public String getCallToAction() {
    return callToAction;
  }

  public String getIconUrl() {
    return iconUrl;
  }

  public String getMainImageUrl() {
    return mainImageUrl;
  }

  /** The app reports the user's click; the stand-in opens nothing and only counts it. */
  public void performClick(Context context) {
    clicks++;
  }

  public void registerImpression(Context context) {
    impressions++;
  }

  public int getClickCount() {
    return clicks;
  }

  public int getImpressionCount() {
    return impressions;
  }
}
