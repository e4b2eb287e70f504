// Stand-in for the AATKit ad SDK (not served): the banner sizes handed to network adapters
// (Banner468x60 is one that not every adapter supports).
package com.taltator.addapptr;

public enum BannerSize {
  Banner320x53,
  Banner768x90,
  Banner300x250,
  Banner468x60
}
