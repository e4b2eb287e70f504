// Stand-in for the AATKit ad SDK (not served): base of fullscreen adapters; show() asks the adapter
// to show its loaded ad and tells whether it did.
package com.taltator.addapptr.ad;

public abstract class FullscreenAd extends Ad {

  public boolean show() {
    return showInternal();
  }

  protected abstract boolean showInternal();
}
