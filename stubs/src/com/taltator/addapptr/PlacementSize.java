// Stand-in for the AATKit ad SDK (not served): the sizes a placement can be created with.
package com.taltator.addapptr;

public enum PlacementSize {
  Fullscreen,
  Banner300x250,
  Banner320x53
}
