/*
 * Wraps one billing client for an activity. Creating the object starts the connection, and a
 * successful setup triggers a single synchronous query of owned in-app and subscription purchases.
 * Purchase updates are filtered before they reach the callback. Product details are fetched
 * asynchronously for two fixed product ids, one per product type, and the details returned there
 * are what startPurchaseFlow takes.
 */
package de.sytevia.tifosi

import android.app.Activity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams

/**
 * Connects to the billing client on creation and, once connected, reports the owned one-time and
 * subscription purchases to onEntitledPurchases. Purchases completed through startPurchaseFlow go
 * to onPurchase.
 */
class BillingManager(
    private val activity: Activity,
    private val onEntitledPurchases: (List<Purchase>) -> Unit,
    private val onPurchase: (Purchase) -> Unit
) {

    private val purchasesUpdatedListener = PurchasesUpdatedListener { billingResult, purchases ->
        // A cancelled or failed flow brings no purchases; pending ones are not handed on.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // One update can carry several purchases; each purchased one reaches onPurchase
            // separately, and nothing here acknowledges them.
            purchases.filter { it.purchaseState == Purchase.PurchaseState.PURCHASED }.forEach(onPurchase)
        }
    }

    /**
     * Declared after the listener because Kotlin initializes properties in order, so
     * purchasesUpdatedListener is already set when the builder receives it.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(activity)
        .setListener(purchasesUpdatedListener)
        .enablePendingPurchases()
        .build()

    init {
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // Only a successful setup queries purchases. After a failed setup,
                    // onEntitledPurchases is not called.
                    queryEntitledPurchases()
                }
            }

            override fun onBillingServiceDisconnected() {
            }
        })
    }

    private fun queryEntitledPurchases() {
        val purchases = ArrayList<Purchase>()
        // A null purchase list counts as empty, so onEntitledPurchases gets a list here even when
        // nothing is owned.
        purchases.addAll(billingClient.queryPurchases(BillingClient.SkuType.INAPP).purchasesList.orEmpty())
        purchases.addAll(billingClient.queryPurchases(BillingClient.SkuType.SUBS).purchasesList.orEmpty())
        // In-app purchases come first, then subscriptions, all in one list and one call per
        // successful setup.
        onEntitledPurchases(purchases)
    }

    fun queryOneTimePurchaseSkuDetails(onResult: (List<SkuDetails>) -> Unit, onError: (Int, String) -> Unit) {
        // Pairs the lifetime product id with the in-app type; the monthly id is paired with the
        // subscription type below.
        querySkuDetails(NO_ADS_LIFETIME, BillingClient.SkuType.INAPP, onResult, onError)
    }

    fun querySubscriptionSkuDetails(onResult: (List<SkuDetails>) -> Unit, onError: (Int, String) -> Unit) {
        querySkuDetails(NO_ADS_ONE_MONTH, BillingClient.SkuType.SUBS, onResult, onError)
    }

    /**
     * When the client is not connected it answers with an error code, which goes to onError like
     * any other failure.
     */
    private fun querySkuDetails(
        sku: String,
        skuType: String,
        onResult: (List<SkuDetails>) -> Unit,
        onError: (Int, String) -> Unit
    ) {
        val params = SkuDetailsParams.newBuilder().setSkusList(listOf(sku)).setType(skuType).build()
        billingClient.querySkuDetailsAsync(params) { billingResult, skuDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // An OK answer without details still reaches onResult, as an empty list.
                onResult(skuDetailsList.orEmpty())
            } else {
                onError(billingResult.responseCode, billingResult.debugMessage)
            }
        }
    }

    fun startPurchaseFlow(skuDetails: SkuDetails) {
        val flowParams = BillingFlowParams.newBuilder().setSkuDetails(skuDetails).build()
        // The outcome arrives in purchasesUpdatedListener, which passes purchased items to
        // onPurchase.
        billingClient.launchBillingFlow(activity, flowParams)
    }

    companion object {
        /**
         * Product ids sent with each details query, each under a single product type.
         */
        private const val NO_ADS_LIFETIME = "no_ads_lifetime"
        private const val NO_ADS_ONE_MONTH = "no_ads_one_month"
    }
}
