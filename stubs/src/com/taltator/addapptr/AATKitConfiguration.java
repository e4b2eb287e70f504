// Stand-in for the AATKit ad SDK (not served): the settings handed to AATKit.init.
package com.taltator.addapptr;

import android.content.Context;

public class AATKitConfiguration {

  private final Context context;
  private AATKit.Delegate delegate;

  public AATKitConfiguration(Context context) {
    this.context = context;
  }

  public Context getContext() {
    return context;
  }

  public AATKit.Delegate getDelegate() {
    return delegate;
  }

  public void setDelegate(AATKit.Delegate delegate) {
    this.delegate = delegate;
  }
}
