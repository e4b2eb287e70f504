// Stand-in for the Play billing client's BillingClientStateListener (see BillingClient): hears
// the end of the connection setup.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
