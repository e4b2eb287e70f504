// Stand-in for the AATKit ad SDK (not served): a user's consent for one ad network.
package com.taltator.addapptr;

public enum NonIABConsent {
  OBTAINED,
  WITHHELD,
  UNKNOWN
}
