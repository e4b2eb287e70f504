// Stand-in for the AATKit ad SDK (not served): base of banner adapters, which hand out their view.
package com.taltator.addapptr.ad;

import android.view.View;

public abstract class BannerAd extends Ad {

  public abstract View getBannerView();
}
