// Stand-in for the Play billing client's PurchasesUpdatedListener (see BillingClient): hears the
// outcome of a purchase flow.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface PurchasesUpdatedListener {
    /** purchases is null when the flow ended without a purchase. */
    void onPurchasesUpdated(BillingResult billingResult, @Nullable List<Purchase> purchases);
}
