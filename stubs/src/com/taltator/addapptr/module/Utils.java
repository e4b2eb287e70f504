// Stand-in for the AATKit ad SDK (not served): the size helper the adapters use.
package com.taltator.addapptr.module;

import android.content.Context;

public class Utils {

  public static int convertDpToPixel(Context context, int dp) {
    return Math.round(dp * context.getResources().getDisplayMetrics().density);
  }
}
