/*
 * Checks the premium dialog and the side drawer of MainV2Activity against the billing client's
 * test store. setTestStore fills that store with products and with the purchases it reports before
 * the activity starts. unpaid() runs before each test to skip the intro, clear the shared price
 * and empty the store, so every test begins with a user who owns nothing. Dialog views are read
 * from the latest dialog through view() and text(), while TestSupport's tap and touch let posted
 * work run before each assertion.
 */
package com.jalretra.radiokorea.ui.main

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.TestSupport.idle
import com.jalretra.radiokorea.TestSupport.tap
import com.jalretra.radiokorea.TestSupport.touch
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 23 (premium dialog, billing stand-in) and job 18 (drawer) on MainV2Activity. */
@RunWith(RobolectricTestRunner::class)
class PremiumJobTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The dialog must show this price string exactly as given.
     */
    private val product = ProductDetails(AppSetup.IN_APP_PRODUCT_ID, "₩5,900")

    @Before
    fun unpaid() {
        SharedPref(app).setIsFirstOpenApp(false)
        // RadioUtils.pricePurchase is shared across tests, so it is emptied to make the dialog's
        // price come only from this test's store.
        RadioUtils.pricePurchase = ""
        BillingClient.setTestStore(emptyList(), emptyList())
    }

    private fun start(): MainV2Activity = Robolectric.buildActivity(MainV2Activity::class.java).setup().get()

    @Test
    fun premiumIconAndRemoveAdsOpenThePricedDialogAndBuyingEndsUnpaid() {
        BillingClient.setTestStore(listOf(product), emptyList())
        // A recent station is stored before the activity starts; the second route to the dialog
        // goes through the mini player's image and the preview's remove-ads button.
        DatabaseUtils.addToRecent(RadioModel(radio_id = "kbs", radio_name = "KBS Cool FM"))
        val activity = start()
        tap(activity.findViewById(R.id.imgPremium))
        assertEquals("₩5,900", text(R.id.txtPrice))
        assertFalse(view(R.id.loadingPrice).isShown)
        touch(view(R.id.btnNo))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        tap(activity.findViewById(R.id.cardImageRadio))
        tap(activity.findViewById(R.id.btnRemoveAds))
        // The test store returns no purchase result for the buy, so no toast appears, bought()
        // stays false and the premium icon stays visible.
        touch(view(R.id.btnYes))
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        assertNull(ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPref(app).bought())
        assertTrue(activity.findViewById<View>(R.id.imgPremium).isShown)
    }

    @Test
    fun withoutAStorePriceTheDialogSpinsAndYesFindsNoProduct() {
        // With an empty store the price never arrives: the spinner keeps showing, the price text
        // stays hidden, and Yes shows a not-found toast.
        tap(start().findViewById(R.id.imgPremium))
        assertTrue(view(R.id.loadingPrice).isShown)
        assertFalse(view(R.id.txtPrice).isShown)
        touch(view(R.id.btnYes))
        assertEquals("Purchase Item not Found", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPurchaseWithABadSignatureIsRefused() {
        // The store reports a purchase of the in-app product with a signature that fails the
        // check, so starting the activity must show the invalid-purchase toast and leave the user
        // unpaid without closing the screen.
        val json = """{"productId":"${AppSetup.IN_APP_PRODUCT_ID}","purchaseState":1,"purchaseToken":"t1"}"""
        BillingClient.setTestStore(listOf(product), listOf(Purchase(json, "bad-signature")))
        val activity = start()
        assertEquals(app.getString(R.string.invalid_pur), ShadowToast.getTextOfLatestToast())
        assertFalse(SharedPref(app).bought())
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<View>(R.id.imgPremium).isShown)
    }

    @Test
    fun drawerSharesRatesAndLinks() {
        val activity = start()
        tap(activity.findViewById(R.id.imgDrawer))
        assertEquals("1.0.6", activity.findViewById<TextView>(R.id.txtVersionName).text)
        val link = "https://play.google.com/store/apps/details?id=${app.packageName}"
        // Each drawer row is tapped in turn and the intent it starts is collected, so opened keeps
        // the order share, rate, privacy policy, more apps.
        val opened = listOf(R.id.llShareApp, R.id.llRateApp, R.id.llPrivacyPolicy, R.id.llMoreApp).map {
            tap(activity.findViewById(it))
            shadowOf(activity).nextStartedActivity
        }
        // Share wraps a SEND intent in a chooser, and its text must end with the store link; the
        // other three must be VIEW intents carrying these data strings in the same order.
        val share = opened[0].getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(link))
        assertEquals(
            listOf("market://details?id=${app.packageName}", "https://docs.example/privacy-policy", "https://play.google.com/store/apps/developer?id=DEVELOPER_ID"),
            opened.drop(1).map { assertEquals(Intent.ACTION_VIEW, it.action); it.dataString }
        )
    }

    private fun view(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun text(id: Int) = (view(id) as TextView).text.toString()
}
