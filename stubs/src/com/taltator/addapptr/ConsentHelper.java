// Stand-in for the AATKit ad SDK (not served): the consent state the adapters read. Nothing asks
// the user here; the state is set with setConsentRequired / setConsentForNetwork (a test does so).
// By default consent is not required and every network's consent is UNKNOWN.
package com.taltator.addapptr;

import java.util.EnumMap;
import java.util.Map;

public class ConsentHelper {

  private static boolean consentRequired;
  private static final Map<AdNetwork, NonIABConsent> consents = new EnumMap<>(AdNetwork.class);

  public static boolean isConsentRequired() {
    return consentRequired;
  }

  public static void setConsentRequired(boolean required) {
    consentRequired = required;
  }

  public static NonIABConsent getConsentForNetwork(AdNetwork network) {
    NonIABConsent consent = consents.get(network);
    return consent != null ? consent : NonIABConsent.UNKNOWN;
  }

  public static void setConsentForNetwork(AdNetwork network, NonIABConsent consent) {
    consents.put(network, consent);
  }
}
