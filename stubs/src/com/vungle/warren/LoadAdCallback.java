// Stand-in for the Vungle ad SDK (not served): what a load reports.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface LoadAdCallback {
  void onAdLoad(String placementId);

  void onError(String placementId, VungleException e);
}
