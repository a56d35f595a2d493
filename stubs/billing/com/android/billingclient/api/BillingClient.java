// Stand-in for Google Play Billing (com.android.billingclient), which is not served here.
// The store holds nothing unless a test's own call fills it (setTestStore), so every user is unpaid;
// a launched purchase flow reports that the user cancelled. Callbacks run at once on the caller's thread.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class BillingClient {

    public static final class BillingResponseCode {
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ITEM_ALREADY_OWNED = 7;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
    }

    private static final List<ProductDetails> storeProducts = new ArrayList<>();
    private static final List<Purchase> ownedPurchases = new ArrayList<>();

    /** Only tests call this: the products the store offers and the purchases this device owns. */
    public static synchronized void setTestStore(List<ProductDetails> products, List<Purchase> purchases) {
        storeProducts.clear();
        storeProducts.addAll(products);
        ownedPurchases.clear();
        ownedPurchases.addAll(purchases);
    }

    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Always succeeds; the library binds to the Play Store service, which can fail.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        stateListener.onBillingSetupFinished(ok());
    }

    public void endConnection() {
        ready = false;
    }

    /**
     * Fixed answer; the library asks the Play Store.
     */
    public BillingResult isFeatureSupported(String feature) {
        return new BillingResult(BillingResponseCode.FEATURE_NOT_SUPPORTED, "No feature is supported: " + feature);
    }

    /**
     * Ignores the product type, which the library filters on.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases;
        synchronized (BillingClient.class) {
            purchases = new ArrayList<>(ownedPurchases);
        }
        responseListener.onQueryPurchasesResponse(ok(), purchases);
    }

    /**
     * Matches on ID only, ignoring product type.
     */
    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> found = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (ProductDetails details : storeProducts) {
                if (params.getProductIds().contains(details.getProductId())) found.add(details);
            }
        }
        responseListener.onProductDetailsResponse(ok(), found);
    }

    /** No payment can be made here: the flow ends as if the user cancelled it. */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // Reports a cancel yet returns OK; the library opens the Play purchase screen.
        listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED, "No payment service here"), null);
        return ok();
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        synchronized (BillingClient.class) {
            for (Purchase purchase : ownedPurchases) {
                if (purchase.getPurchaseToken().equals(params.getPurchaseToken())) purchase.acknowledge();
            }
        }
        responseListener.onAcknowledgePurchaseResponse(ok());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        synchronized (BillingClient.class) {
            ownedPurchases.removeIf(purchase -> purchase.getPurchaseToken().equals(params.getPurchaseToken()));
        }
        responseListener.onConsumeResponse(ok(), params.getPurchaseToken());
    }

    private static BillingResult ok() {
        return new BillingResult(BillingResponseCode.OK, "");
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Allows a null listener; the library's build throws IllegalArgumentException without one.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
