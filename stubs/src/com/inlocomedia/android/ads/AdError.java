// Stand-in for the InLoco ad SDK (not served): why an ad request failed.
package com.inlocomedia.android.ads;

public class AdError {

  private final String message;

  public AdError(String message) {
    this.message = message;
  }

  @Override
  public String toString() {
    return message;
  }
}
