/*
 * Builds the Play Billing objects the purchase flow needs: a client that reports purchase updates
 * to the given listener, a query for owned in-app purchases, a product-details query for the
 * single product, and consume parameters for a purchase token. The two query objects are built
 * once, when the object is first used, and reused for every query.
 */
package com.jalretra.radiokorea.utils

import android.content.Context

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.jalretra.radiokorea.AppSetup

/**
 * The billing requests for the one in-app product, AppSetup.IN_APP_PRODUCT_ID (remove ads).
 */
object PurchaseHelper {

    /**
     * INAPP limits the query to one-time products, leaving subscriptions out.
     */
    val queryPurchasesInAppParams: QueryPurchasesParams = QueryPurchasesParams.newBuilder()
        .setProductType(BillingClient.ProductType.INAPP)
        .build()

    val queryProductDetailsInAppParams: QueryProductDetailsParams = QueryProductDetailsParams.newBuilder()
        .setProductList(
            listOf(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(AppSetup.IN_APP_PRODUCT_ID)
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
            )
        )
        .build()

    fun initBillingClient(context: Context, listener: PurchasesUpdatedListener): BillingClient =
        BillingClient.newBuilder(context).setListener(listener).build()

    /**
     * Consuming a purchase by its token lets the same product be bought again.
     */
    fun getConsumeParams(purchaseToken: String): ConsumeParams =
        ConsumeParams.newBuilder().setPurchaseToken(purchaseToken).build()
}
