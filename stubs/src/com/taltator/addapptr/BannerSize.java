// Stand-in for the AATKit ad SDK (not served): the banner sizes handed to network adapters.
package com.taltator.addapptr;

public enum BannerSize {
  Banner320x53,
  Banner768x90,
  Banner300x250
}
