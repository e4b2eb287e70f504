// Stand-in for the Vungle ad SDK (not served): the error handed to failure callbacks.
package com.vungle.warren.error;

public class VungleException extends Exception {

  /**
   * Takes a message here; the Vungle SDK builds this exception from an int error code.
   */
  public VungleException(String message) {
    super(message);
  }
}
