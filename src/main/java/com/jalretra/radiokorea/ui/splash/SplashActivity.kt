/*
 * Shows a launch screen that applies the saved night-mode choice, refreshes the purchase flag from
 * Google Play Billing and gathers ad consent through the User Messaging Platform before opening
 * the intro or main screen. Control runs from onCreate into setupUMPGDPR. Its callbacks reach
 * initializeMobileAdsSdk or scheduleTimer, and after an optional countdown they call processStart.
 * processStart either opens the next screen directly or first shows an app-open ad. The billing
 * connection runs alongside and writes the bought flag to SharedPref, which initAds and
 * processStart read later. Their outcome therefore depends on whether the purchase query has
 * finished by then.
 */
package com.jalretra.radiokorea.ui.splash

import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalretra.radiokorea.MyApplication
import com.jalretra.radiokorea.ads.AdmobUtils
import com.jalretra.radiokorea.databinding.ActivitySplashBinding
import com.jalretra.radiokorea.ui.intro.IntroActivity
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.utils.PurchaseHelper
import com.jalretra.radiokorea.utils.RemoteConfigUtil
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.google.android.gms.ads.MobileAds
import com.google.android.ump.ConsentDebugSettings
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.common.collect.ImmutableList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.max

class SplashActivity : AppCompatActivity(), PurchasesUpdatedListener {

    private val sharedPref: SharedPref by lazy {
        SharedPref(this)
    }

    private lateinit var binding: ActivitySplashBinding
    private lateinit var consentInformation: ConsentInformation

    private var billingClient: BillingClient? = null
    /**
     * Set by startApp so that every later call from the timer, the ad callbacks or the
     * consent-error path returns early and the next screen opens once.
     */
    private var isStart = false

    /**
     * initializeMobileAdsSdk can be reached both from the immediate check in setupUMPGDPR and from
     * the consent-form callback, and getAndSet lets only the first caller proceed.
     */
    private val isMobileAdsInitializeCalled = AtomicBoolean(false)
    /**
     * Kept so onDestroy can cancel a countdown that is still running.
     */
    private var timer: CountDownTimer? = null

    /**
     * True when the consent SDK reports that a privacy options entry point must be offered; here
     * it is only logged.
     */
    private val isPrivacyOptionsRequired: Boolean
        get() =
            consentInformation.privacyOptionsRequirementStatus ==
                    ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED

    public override fun onCreate(savedInstanceState: Bundle?) {
        //init dark theme
        val isEnableDarkTheme = sharedPref.isEnableDarkTheme()
        // Runs before super.onCreate so the activity is created with the chosen mode from the
        // start.
        AppCompatDelegate.setDefaultNightMode(
            if (isEnableDarkTheme)
                AppCompatDelegate.MODE_NIGHT_YES
            else
                AppCompatDelegate.MODE_NIGHT_NO
        )

        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Reset paid features when not bought
        if (!sharedPref.bought()) {
            // bought() still holds the value stored on an earlier run, since initPurchase
            // refreshes it asynchronously. Dark theme was already applied above from the old
            // setting, so clearing it only takes effect on the next launch.
            sharedPref.setAcceptFeatureDriveMode(false)
            sharedPref.setAcceptFeatureTheme(false)
            sharedPref.setEnableDarkTheme(false)
        }
        initPurchase()

        // Back press is ignored on the splash screen
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

            }
        })

        setupUMPGDPR()
    }

    private fun setupUMPGDPR() {
        val debugSettings = ConsentDebugSettings.Builder(this)
            .setDebugGeography(ConsentDebugSettings.DebugGeography.DEBUG_GEOGRAPHY_EEA)
            .addTestDeviceHashedId("989BDB7F9ADED8C1DCD5EE86236E7ACF")
            .addTestDeviceHashedId("264230D02BBDFD69041E58BF9E2F4E72")
            .addTestDeviceHashedId("C23CDBF3345163A391245DAF4C690794")
            .addTestDeviceHashedId("F94D5C20EB25EB20507D614758FEEB64")
            .build()

        val params = ConsentRequestParameters
            .Builder()
            .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        // The update is asynchronous. Success leads to the consent form callback, and failure
        // leads to the error lambda, which starts the app without initializing ads there.
        consentInformation.requestConsentInfoUpdate(
            this,
            params,
            {
                // The form is shown only when the consent status needs it. The callback runs after
                // the form is dismissed or when no form is needed, with a non-null error on
                // failure. Either way, canRequestAds decides the next step.
                UserMessagingPlatform.loadAndShowConsentFormIfRequired(
                    this
                ) { loadAndShowError ->
                    // Consent gathering failed.
                    if (loadAndShowError != null) {
                        Log.w(
                            MyApplication.TAG, String.format(
                                "loadAndShowError: %s: %s",
                                loadAndShowError.errorCode,
                                loadAndShowError.message
                            )
                        )
                    }

                    Log.d(MyApplication.TAG, "requestConsentInfoUpdate: isPrivacyOptionsRequired = ${isPrivacyOptionsRequired}")

                    Log.d(MyApplication.TAG, "requestConsentInfoUpdate: canRequestAds = ${consentInformation.canRequestAds()}")

                    // Both branches keep the countdown, so the splash stays for the configured
                    // time whether or not ads may be requested.
                    if (consentInformation.canRequestAds()) {
                        initializeMobileAdsSdk(isCountDown = true)
                    } else {
                        scheduleTimer(isCountDown = true)
                    }
                }
            },
            { requestConsentError ->
                // Consent gathering failed.
                Log.w(
                    MyApplication.TAG, String.format(
                        "requestConsentError: %s: %s",
                        requestConsentError.errorCode,
                        requestConsentError.message
                    )
                )
                // Starts without a countdown; processStart may still show an open ad if one is
                // available.
                processStart()
            })


        // Check if you can initialize the Google Mobile Ads SDK in parallel
        // while checking for new consent information. Consent obtained in
        // the previous session can be used to request ads.
        if (consentInformation.canRequestAds()) {
            Log.d(MyApplication.TAG, "setupUMPGDPR: ok - can request ads")
            // Starts the countdown now. When the consent callback later calls
            // initializeMobileAdsSdk again, the atomic flag returns early, so that call does not
            // create a second timer.
            initializeMobileAdsSdk()
        } else {
            Log.e(MyApplication.TAG, "setupUMPGDPR: can not request ads")
        }
    }

    private fun initializeMobileAdsSdk(isCountDown: Boolean = true) {
        // getAndSet reads and sets in one atomic step, so two callers cannot both see false.
        if (isMobileAdsInitializeCalled.getAndSet(true)) {
            return
        }
        // Initialize the Google Mobile Ads SDK.
        MobileAds.initialize(this) { init ->
            Log.i(MyApplication.TAG, "onInitializationComplete: $init")
        }


        (application as? MyApplication)?.initAds()
        // Loads an interstitial only for users without the purchase and when remote config enables
        // it.
        initAds()

        scheduleTimer(isCountDown)
    }

    /**
     * With isCountDown false the timer is skipped and processStart runs at once; every caller here
     * passes true.
     */
    private fun scheduleTimer(isCountDown: Boolean = true) {
        if(isCountDown) {
            return createTimer {
                processStart()
            }
        }
        processStart()
    }


    private fun createTimer(onFinishCountDown: () -> Unit) {
        //always convert to millisecond
        val timeCountDown = max(0, RemoteConfigUtil.timeLoadingSplash()).toLong() * 1000L

        val countDownTimer = object : CountDownTimer(timeCountDown, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                // For a 3000 ms timer the first tick sees about 2999 ms, and 2999 / 1000 + 1 logs
                // 3.
                Log.w(MyApplication.TAG, "onTick: ${(millisUntilFinished / 1000L) + 1L}")
            }

            override fun onFinish() {
                onFinishCountDown.invoke()
            }

        }
        // start() returns the timer itself, which is stored so onDestroy can cancel it.
        timer = countDownTimer.start()
    }


    private fun initAds() {
        if (!sharedPref.bought() && RemoteConfigUtil.isShowInter()) {
            AdmobUtils.getInstance(this).initInter(this)
        }
    }

    /**
     * Bought users skip ads, and so do first-time users so they reach the intro directly. Any
     * other user is offered an app-open ad first.
     */
    private fun processStart() {
        /*show ads*/
        val isBought = sharedPref.bought()
        //if is bought then start app immediately
        if (isBought) {
            startApp()
        } else {
            val isFirstOpen = sharedPref.isFirstOpenApp()
            if (isFirstOpen) {
                /*start app with intro activity*/
                startApp()
            } else {
                /*show open ads and then start app*/
                handleShowOpenAds()
            }
        }

    }

    private fun handleShowOpenAds() {
        // If the application object is not MyApplication there is no ad API to call, so the app
        // starts straight away.
        if (application !is MyApplication) {
            startApp()
            return
        }
        (application as MyApplication).showAdIfAvailable(this, object :
            MyApplication.OnShowAdCompleteListener {
            override fun onShowAdComplete() {
                Log.d(MyApplication.TAG, "onShowAdComplete: show")
                startApp()
            }

            // A failed ad still continues to startApp, so ad problems never hold the user on the
            // splash.
            override fun onShowFailed() {
                Log.e(MyApplication.TAG, "onShowAdComplete: not show")
                startApp()
            }

        })
    }

    private fun startApp() {
        if (isStart) return
        isStart = true

        // Reads the same first-open flag processStart checked, choosing between the intro and the
        // main screen.
        val isFirstOpenApp = sharedPref.isFirstOpenApp()
        if (isFirstOpenApp) {
            startActivity(
                Intent(this, IntroActivity::class.java)
            )
        } else {
            startActivity(
                Intent(this, MainV2Activity::class.java)
            )
        }

        // Finishing removes the splash from the back stack so back from the next screen does not
        // return here.
        finish()
    }

    private fun initPurchase() {
        // The activity is passed both as context and as the PurchasesUpdatedListener.
        billingClient = PurchaseHelper.initBillingClient(this, this)
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // A non-OK setup result leaves the stored bought flag unchanged and skips the
                // price query.
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // The BillingClient is ready. You can query purchases here.
                    billingClient?.queryPurchasesAsync(
                        PurchaseHelper.queryPurchasesInAppParams
                    ) { _, purchases ->
                        if (purchases.any { it.purchaseState == Purchase.PurchaseState.PURCHASED }) {
                            //khoi phuc trang thai da mua
                            sharedPref.setBought(true)
                        } else {
                            // A list with no PURCHASED entry clears the flag, and so does an empty
                            // list. Pending purchases count as not bought.
                            sharedPref.setBought(false)
                        }
                    }
                    // Issued right after the purchase query is sent, not after it completes, so
                    // the two requests run in parallel.
                    getPricePurchase()
                }
            }

            override fun onBillingServiceDisconnected() {
                // A lost connection clears the bought flag, so the paid features reset on the next
                // launch.
                sharedPref.setBought(false)
            }
        })
    }

    override fun onDestroy() {
        // A countdown left running would start the next screen again after a recreation.
        timer?.cancel()
        super.onDestroy()
    }

    /**
     * No purchase flow is launched from this screen, so updates are ignored.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {

    }

    private fun getPricePurchase() {
        val queryProductDetailsParams: QueryProductDetailsParams =
            QueryProductDetailsParams.newBuilder()
                .setProductList(
                    ImmutableList.of(
                        QueryProductDetailsParams.Product.newBuilder()
                            .setProductId("xoa_quang_cao_radio_korea")
                            .setProductType(BillingClient.ProductType.INAPP)
                            .build()
                    )
                )
                .build()
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,
                                                                             productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Picks the requested product from the returned list. If it is absent, or it has
                // no one-time offer, RadioUtils.pricePurchase keeps its previous value.
                val productDetails: ProductDetails? = productDetailsList.firstOrNull {
                    it.productId == "xoa_quang_cao_radio_korea"
                }

                if (productDetails == null) {
                    return@queryProductDetailsAsync
                }
                // The formatted price is stored in a shared field for other screens to display.
                productDetails.oneTimePurchaseOfferDetails?.formattedPrice?.let { formattedPrice ->
                    RadioUtils.pricePurchase = formattedPrice
                }
            }

        }
    }

}
