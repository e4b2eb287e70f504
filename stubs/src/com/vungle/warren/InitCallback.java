// Stand-in for the Vungle ad SDK (not served): what Vungle.init reports.
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public interface InitCallback {
  void onSuccess();

  void onError(VungleException e);

  void onAutoCacheAdAvailable(String placementId);
}
