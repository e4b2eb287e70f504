// Stand-in for the Play billing client (the served versions lack Purchase.getSku, which the app
// calls): a store that answers "unpaid". The connection always succeeds, sku details are answered
// from a fixed catalogue (no_ads_lifetime as INAPP, no_ads_one_month as SUBS), every purchase flow
// ends as cancelled by the user, and no purchase is owned unless a test registers one with
// registerOwnedPurchaseForTest. Callbacks are posted to the main Looper, like the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;

        private BillingResponseCode() {
        }
    }

    /** The store's product catalogue: product id to sku type. */
    private static final Map<String, String> CATALOGUE = new HashMap<>();

    static {
        CATALOGUE.put("no_ads_lifetime", SkuType.INAPP);
        CATALOGUE.put("no_ads_one_month", SkuType.SUBS);
    }

    /** Owned purchases by sku type; filled only by registerOwnedPurchaseForTest. */
    private static final Map<String, List<Purchase>> OWNED_PURCHASES = new HashMap<>();

    /**
     * FOR TESTS ONLY: makes the store report a purchased, owned product of the given type
     * (SkuType.INAPP or SkuType.SUBS) from queryPurchases. Neither the app nor the start runner
     * calls this. Undo with resetForTest().
     */
    public static void registerOwnedPurchaseForTest(String sku, String skuType) {
        List<Purchase> purchases = OWNED_PURCHASES.get(skuType);
        if (purchases == null) {
            purchases = new ArrayList<>();
            OWNED_PURCHASES.put(skuType, purchases);
        }
        purchases.add(new Purchase(sku, UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED));
    }

    /** FOR TESTS ONLY: forgets every purchase registered with registerOwnedPurchaseForTest. */
    public static void resetForTest() {
        OWNED_PURCHASES.clear();
    }

    public static Builder newBuilder(Context context) {
        // The context is ignored; the real client uses it to bind the Play billing service.
        return new Builder();
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder() {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            // Builds even without a listener or enablePendingPurchases, where the real build()
            // throws.
            return new BillingClient(listener);
        }
    }

    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener purchasesUpdatedListener) {
        this.purchasesUpdatedListener = purchasesUpdatedListener;
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Never calls onBillingServiceDisconnected, which the real client calls when the service
     * connection drops.
     */
    public void startConnection(final BillingClientStateListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK, ""));
            }
        });
    }

    public void endConnection() {
        ready = false;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, final SkuDetailsResponseListener listener) {
        if (!ready) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onSkuDetailsResponse(
                            new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected"),
                            null);
                }
            });
            return;
        }
        final List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (params.getSkuType().equals(CATALOGUE.get(sku))) {
                details.add(new SkuDetails(sku, params.getSkuType()));
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK, ""), details);
            }
        });
    }

    /** Opens no store page: the flow ends at once as cancelled by the user, without a purchase. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected");
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                purchasesUpdatedListener.onPurchasesUpdated(
                        new BillingResult(BillingResponseCode.USER_CANCELED, "User canceled the purchase"), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        if (!ready) {
            return new Purchase.PurchasesResult(
                    new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED, "Billing service is not connected"), null);
        }
        List<Purchase> owned = OWNED_PURCHASES.get(skuType);
        List<Purchase> purchases = owned == null ? new ArrayList<Purchase>() : new ArrayList<>(owned);
        return new Purchase.PurchasesResult(new BillingResult(BillingResponseCode.OK, ""), purchases);
    }
}
