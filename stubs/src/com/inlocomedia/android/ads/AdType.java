// Stand-in for the InLoco ad SDK (not served): the banner formats an AdView can ask for.
package com.inlocomedia.android.ads;

public enum AdType {
  DISPLAY_BANNER_SMALL,
  DISPLAY_BANNER_MEDIUM_RECTANGLE
}
