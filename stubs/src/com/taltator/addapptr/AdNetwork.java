// Stand-in for the AATKit ad SDK (not served): the ad networks the kit can mediate.
package com.taltator.addapptr;

public enum AdNetwork {
  SMARTAD,
  VUNGLE,
  INLOCO
}
