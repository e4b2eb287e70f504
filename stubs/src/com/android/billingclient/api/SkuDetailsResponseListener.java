// Stand-in for the Play billing client's SkuDetailsResponseListener (see BillingClient): hears
// the answer to a sku details query.
package com.android.billingclient.api;

import androidx.annotation.Nullable;

import java.util.List;

public interface SkuDetailsResponseListener {
    /** skuDetailsList is null when the query failed. */
    void onSkuDetailsResponse(BillingResult billingResult, @Nullable List<SkuDetails> skuDetailsList);
}
