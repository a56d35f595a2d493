/*
 * Runs the settings screen, which toggles dark theme and drive mode, opens the alarm and
 * sleep-timer screens, and sells one in-app product through Google Play Billing. When the view is
 * created, the code connects a BillingClient and queries owned purchases, then saves a "bought"
 * flag in SharedPref. A purchase goes through consume, then initiatePurchase, queryProductDetail
 * and launchBillingFlow. The result arrives in onPurchasesUpdated, which calls handlePurchases to
 * verify, acknowledge and restart the app. Dark theme is locked unless the product is bought or a
 * rewarded ad has been watched. The lateinit billingClient is shared state: consume may replace
 * it, and onDestroy ends its connection.
 */
package com.jalretra.radiokorea.ui.setting

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.fragment.app.Fragment

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.AdsUtil
import com.jalretra.radiokorea.ads.TrackingUtils
import com.jalretra.radiokorea.ads.showReward
import com.jalretra.radiokorea.custom.OnSwitchStateChangeListener
import com.jalretra.radiokorea.databinding.FragmentSettingBinding
import com.jalretra.radiokorea.dialog.DialogPremium
import com.jalretra.radiokorea.dialog.DialogWatchAdsUnlock
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.ui.main.MainV2Activity
import com.jalretra.radiokorea.ui.setting.alarm.AlarmSettingFragment
import com.jalretra.radiokorea.ui.setting.sleep.SleepTimerFragment
import com.jalretra.radiokorea.ui.splash.SplashActivity
import com.jalretra.radiokorea.utils.PurchaseHelper
import com.jalretra.radiokorea.utils.Security
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.replaceFragment
import com.jalretra.radiokorea.utils.ex.show
import com.jalretra.radiokorea.utils.ex.showToast
import com.jalretra.radiokorea.utils.ex.subStringSafety

import java.io.IOException

/**
 * The fragment is the PurchasesUpdatedListener passed to every client it builds, so the result of
 * each purchase flow comes back to onPurchasesUpdated.
 */
class SettingFragment : Fragment(), PurchasesUpdatedListener {

    private var checkPause = false
    /**
     * Lazy because requireContext only works once the fragment is attached; the first use is in
     * initView.
     */
    private val sharedPref by lazy {
        SharedPref(requireContext())
    }
    private val dialogWatchAdsUnlock by lazy { DialogWatchAdsUnlock(requireContext()) }
    private val dialogPremium by lazy { DialogPremium(requireContext()) }
    /**
     * Assigned in onViewCreated and reassigned by consume when not ready; reading it before
     * onViewCreated throws, which is why onDestroy checks isInitialized.
     */
    lateinit var billingClient: BillingClient
    /**
     * Tap guard for the remove-ads button: cleared on tap and set again one second later by a
     * delayed main-thread post.
     */
    private var isEnableBuyPro: Boolean = true
    /**
     * Separate preferences file that openAlarmSetting reads for the stored alarm time under key
     * "time".
     */
    private val shDays by lazy {
        requireContext().getSharedPreferences("sh_days", Context.MODE_PRIVATE)
    }

    lateinit var binding: FragmentSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * initView runs before the billing query, so the remove-ads button first shows the bought flag
     * stored on an earlier run. The async query below updates SharedPref but does not refresh the
     * button itself.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initListener()
        billingClient = PurchaseHelper.initBillingClient(requireContext(), this)
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // handlePurchases runs first because it may acknowledge a new purchase and
                    // restart the app. setBought then overwrites any flag it set, using
                    // hasVerifiedPurchase: true only if at least one purchase of the product is
                    // PURCHASED with a valid signature.
                    billingClient.queryPurchasesAsync(
                        PurchaseHelper.queryPurchasesInAppParams
                    ) { result, purchases ->
                        if (purchases.isNotEmpty()) {
                            handlePurchases(purchases)
                            sharedPref.setBought(hasVerifiedPurchase(purchases))
                        } else {
                            // An empty owned list means nothing is bought, so the flag is cleared.
                            sharedPref.setBought(false)
                        }
                    }
                }
            }

            override fun onBillingServiceDisconnected() {
                // After a disconnect the user counts as not bought until a later query succeeds.
                sharedPref.setBought(false)
            }
        })
    }

    private fun initListener() {
        binding.llRemoveAdd.clickSafe {
            if (isEnableBuyPro) {
                TrackingUtils.trackingEventScreen("CLICK_XOA_ADS")
                isEnableBuyPro = false
                // consume makes sure the client is connected before the purchase flow starts.
                consume()
                // Re-enable the button after a second to block repeated taps
                Handler(Looper.getMainLooper()).postDelayed({
                    isEnableBuyPro = true

                }, 1000)
            }

        }



        // The switch listener sees the new state as isOn. Turning it on or off both go through the
        // same premium gate.
        binding.swDarkTheme.setSwitchStateChangeListener(object : OnSwitchStateChangeListener {
            override fun onSwitchStateChange(isOn: Boolean) {
                TrackingUtils.trackingEventScreen("CLICK_SETTING_DARK_MODE")
                val isPurchase = sharedPref.bought()
                val isReward = sharedPref.isAcceptFeatureTheme()
                // Only users with neither a purchase nor an earned reward see the gate. If they
                // decline, the switch is put back to its previous state.
                if (!isPurchase && !isReward) {
                    showDialogPremium({
                        sharedPref.setEnableDarkTheme(isOn)
                        setDarkMode()
                    }, {
                        binding.swDarkTheme.setSwitchState(!isOn)
                    })

                } else {
                    sharedPref.setEnableDarkTheme(isOn)
                    setDarkMode()
                }
            }
        })

        binding.swDriveMode.setSwitchStateChangeListener(object : OnSwitchStateChangeListener {
            override fun onSwitchStateChange(isOn: Boolean) {
                TrackingUtils.trackingEventScreen("CLICK_SETTING_DRIVE_MODE")
                // The choice is stored first, then the hosting MainV2Activity is asked to re-check
                // drive mode. The cast throws if the fragment sits in any other activity.
                sharedPref.setEnableDriveMode(isOn)
                (requireActivity() as MainV2Activity).checkShowDriveMode()
            }
        })
        binding.llAlarmSettings.clickSafe {
            TrackingUtils.trackingEventScreen("CLICK_BAO_THUC")
            openAlarmSetting()
        }
        binding.llSleepTimer.clickSafe {
            TrackingUtils.trackingEventScreen("CLICK_HEN_GIO")
            openSleepTimerSetting()

        }
        // Opens the add-radio form in an external viewer. Any exception from startActivity is
        // swallowed, so a device with no handler does not crash on tap.
        binding.llAddMoreRadio.clickSafe {
            TrackingUtils.trackingEventScreen("CLICK_ADD_RADIO")
            val intent = Intent()
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse("https://forms.example/add-radio")
            try {
                requireActivity().startActivity(intent)
            } catch (e: Exception) {
            }
        }
        binding.llEqualizer.clickSafe {

        }
    }

    /**
     * Sends the TOGGLE_PLAYPAUSE action to PlayerRadioService through startService.
     */
    private fun toggleAudio() {
        val intent = Intent(requireActivity(), PlayerRadioService::class.java)
        intent.action = "com.jalretra.radiokorea.action.TOGGLE_PLAYPAUSE"
        requireActivity().startService(intent)
    }

    /**
     * mAction runs only when a rewarded ad is earned. failed runs on every path that does not
     * unlock: the watch-ads dialog's first callback, the ad being unavailable, or billing failing
     * on the purchase path. dialogPremium.show's first callback leads to the ad path; its second
     * leads to a purchase.
     */
    private fun showDialogPremium(mAction: () -> Unit, failed: () -> Unit) {
        dialogPremium.let {
            it.show({
                dialogWatchAdsUnlock.show(
                    {
                        // Callbacks can fire after the fragment is detached, and failed touches
                        // the binding, so it runs only while added.
                        if (isAdded) {
                            failed()
                        }
                    },
                    {
                        showReward(requireActivity(), {
                            // The reward is stored for good, so later switch changes skip the
                            // gate.
                            sharedPref.setAcceptFeatureTheme(true)
                            mAction()
                        }, {
                            if (isAdded) {
                                requireContext().showToast("Reward ads is not available, retry later...")
                                failed()
                            }
                        })
                    }
                )
            }, {
                // failed is forwarded so that a billing error also puts the switch back.
                consume(failed)

            })
        }

    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainV2Activity).showToolbar(true)
        (requireActivity() as MainV2Activity).showBottomTab(true)
    }

    private fun initView() {
        binding.swDarkTheme.setSwitchState(sharedPref.isEnableDarkTheme())
        binding.swDriveMode.setSwitchState(sharedPref.isEnableDriveMode())

        // The callback is tied to viewLifecycleOwner, so it is removed along with the view. A new
        // one is registered each time the view is created.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(
                true
            ) {
                override fun handleOnBackPressed() {
                    (requireContext() as MainV2Activity).onBack(true)

                }
            })
        checkAndUpdateViewPurchase()
    }

    /**
     * Reads the stored preference rather than a parameter, so callers must save the new value
     * first, as both switch paths do. AdsUtil.isChangeDarkMode is set before setDefaultNightMode,
     * which can recreate activities that are running.
     */
    fun setDarkMode() {
        AdsUtil.isChangeDarkMode = true
        val isEnable = sharedPref.isEnableDarkTheme()
        AppCompatDelegate.setDefaultNightMode(if (isEnable) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
    }

    private fun openSleepTimerSetting() {
        replaceFragment(
            requireActivity() as MainV2Activity, R.id.navHost,
            SleepTimerFragment(),
            true
        )
    }

    /**
     * The stored time is treated as HH:mm: positions 0 to 2 give hours and 3 to 5 give minutes, so
     * "07:30" yields 7 and 30. An empty string falls back to "00:00". Any part that does not parse
     * as a number becomes 0 through toIntOrNull.
     */
    private fun openAlarmSetting() {
        val alarm_hour =
            if (shDays.getString("time", "00:00") == ""){
                "00:00"
            } else{
            shDays.getString(
                "time",
                "00:00"
            )}

        // Reset first so that a null preference value leaves 0:00 rather than stale values.
        RadioUtils.selected_hours = 0
        RadioUtils.selected_minute = 0
        alarm_hour?.let { string ->
            RadioUtils.selected_hours =
                string.subStringSafety(0, 2, "00:00").toIntOrNull() ?: 0
            RadioUtils.selected_minute =
                string.subStringSafety(3, 5, "00:00").toIntOrNull() ?: 0
        }
        replaceFragment(
            requireActivity() as MainV2Activity, R.id.navHost,
            AlarmSettingFragment(),
            true
        )
    }

    /**
     * Queries the product details and starts the Play purchase sheet for the first product
     * returned. failed is called when the query fails, returns null or returns an empty list; each
     * case also shows a toast.
     */
    private fun initiatePurchase(failed: (() -> Unit)? = null) {
        billingClient.isFeatureSupported("fff")
        queryProductDetail(object : QueryProductStoreListener {
            override fun onQueryFinish(billingResult: BillingResult, products: List<ProductDetails>?) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    if (products != null) {
                        if (products.isNotEmpty()) {
                            // Only the first returned product is offered. Its outcome arrives
                            // later in onPurchasesUpdated, not here.
                            val productDetailsParamsList = arrayListOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(products.get(0))
                                    .build()
                            )
                            val billingFlowParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()
                            billingClient.launchBillingFlow(requireActivity(), billingFlowParams)
                        } else {
                            failed?.invoke()
                            Log.d("dev_b", "onQueryFinish: "+Thread.currentThread().name)
                            if(isAdded){
                                // The toast is posted through runOnUiThread, so it shows on the
                                // main thread whatever thread delivered the callback.
                                requireActivity().runOnUiThread {
                                    Toast.makeText(requireContext(), "Purchase Item not Found", Toast.LENGTH_SHORT)
                                        .show()
                                }
                            }
                        }
                    } else {
                        failed?.invoke()
                        Toast.makeText(requireContext(), "Purchase Item not Found", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    failed?.invoke()
                    Toast.makeText(
                        requireContext(),
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }

        })
    }

    /**
     * Only the first product id of each purchase is checked against the app's product. A valid,
     * unacknowledged purchase is acknowledged, marked bought, and restarts the app. A valid
     * purchase already acknowledged changes nothing. An invalid signature clears the flag and
     * stops the loop, leaving later purchases unexamined.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.products[0].equals("xoa_quang_cao_radio_korea") && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                var isLegit = verifyValidSignature(purchase.originalJson, purchase.signature)
                if (isLegit) {
                    if (!purchase.isAcknowledged) {
                        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        val params = acknowledgePurchaseParams.build()
                        // The acknowledge result is not checked. The bought flag and restart go
                        // ahead right after the request is sent.
                        billingClient.acknowledgePurchase(params) {

                        }
                        TrackingUtils.trackingEventScreen("DA_XOA_ADS")
                        sharedPref.setBought(true)
                        // CLEAR_TASK together with NEW_TASK drops the whole back stack and
                        // relaunches from SplashActivity, so every screen reloads with the bought
                        // state.
                        startActivity(
                            Intent(
                                requireContext(),
                                SplashActivity::class.java
                            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        )
                        requireActivity().finish()
                    }
                } else {
                    sharedPref.setBought(false)
                    Toast.makeText(
                        requireContext(),
                        resources.getString(R.string.invalid_pur),
                        Toast.LENGTH_LONG
                    ).show()
                    return
                }
            } else if (purchase.products[0].equals("xoa_quang_cao_radio_korea") && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.pending_order),
                    Toast.LENGTH_LONG
                ).show()
            } else if (purchase.products[0].equals("xoa_quang_cao_radio_korea") && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(
                    requireContext(),
                    resources.getString(R.string.purchase_unknow),
                    Toast.LENGTH_LONG
                ).show()

            }
        }
    }

    /**
     * firstOrNull makes a purchase with an empty product list count as not matching instead of
     * throwing.
     */
    private fun hasVerifiedPurchase(purchases: List<Purchase>): Boolean {
        return purchases.any { purchase ->
            purchase.products.firstOrNull() == "xoa_quang_cao_radio_korea" &&
                purchase.purchaseState == Purchase.PurchaseState.PURCHASED &&
                verifyValidSignature(purchase.originalJson, purchase.signature)
        }
    }

    /**
     * Checks the signed purchase JSON against the license key from string resources using
     * Security.verifyPurchase. An IOException is treated as an invalid signature.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            Security.verifyPurchase(
                resources.getString(R.string.play_console_license_key),
                signedData,
                signature
            )
        } catch (e: IOException) {
            e.printStackTrace()
            false
        }
    }

    /**
     * If the current client is ready, the purchase starts at once. Otherwise a fresh client
     * replaces it and the purchase starts only after a successful setup. A failed setup calls
     * failed and shows the debug message.
     */
    private fun consume(failed: (() -> Unit)? = null) {
        if (billingClient.isReady) {
            initiatePurchase(failed)
        } else {
            billingClient = PurchaseHelper.initBillingClient(requireContext(), this)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(failed)
                    } else {
                        failed?.invoke()
                        Toast.makeText(
                            requireContext(),
                            "Error " + billingResult.debugMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onBillingServiceDisconnected() {

                }
            })
        }
    }

    /**
     * Consumes every owned in-app purchase, then clears the flag and refreshes the button.
     * setBought runs after the consume requests are sent, not after they finish.
     */
    private fun consumePurchase() {
        billingClient.queryPurchasesAsync(PurchaseHelper.queryPurchasesInAppParams) { result, purchases ->
            for (purchase in purchases) {
                val consumeParams = PurchaseHelper.getConsumeParams(purchase.purchaseToken)
                billingClient.consumeAsync(consumeParams) { result, purchaseToken ->
                    Log.d("dev_a", "onConsumeResponse: $result - $purchaseToken")
                }
            }
            sharedPref.setBought(false)
            checkAndUpdateViewPurchase()
        }
    }

    /**
     * Hides the remove-ads button when the stored flag says bought and shows it otherwise; it
     * reads only SharedPref, never billing.
     */
    private fun checkAndUpdateViewPurchase() {
        val isReward = sharedPref.bought()
         if (isReward) {
            binding.llRemoveAdd.gone()
        } else {
            binding.llRemoveAdd.show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends whichever client is current, since consume may have replaced the one created in
        // onViewCreated.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
    }

    /**
     * Results of launchBillingFlow land here: OK goes to handlePurchases, already-owned triggers a
     * fresh query, cancel resets state, and other codes show the debug message.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else if (billingResult.responseCode == BillingResponseCode.ITEM_ALREADY_OWNED) {
            // The store reports the product as owned, so owned purchases are queried again to
            // restore the flag and the button before any new purchase is handled.
            billingClient.queryPurchasesAsync(
                PurchaseHelper.queryPurchasesInAppParams
            ) { result, purchases ->
                sharedPref.setBought(hasVerifiedPurchase(purchases))
                if (isAdded) {
                    checkAndUpdateViewPurchase()
                }
                if (purchases.isNotEmpty()) {
                    handlePurchases(purchases)
                }
            }
        } else if (billingResult.responseCode == BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
            sharedPref.setBought(false)
            // The dark switch is forced off only when no reward was earned, which undoes a switch
            // flip that led to this cancelled purchase.
            if (isAdded) {
                checkAndUpdateViewPurchase()
                if (!sharedPref.isAcceptFeatureTheme()){
                    binding.swDarkTheme.setSwitchState(false)
                }
            }
        } else {
            if (isAdded) {
                requireContext().showToast("Error " + billingResult.debugMessage)
            }
        }
    }

    /**
     * Passes the billing result and product list from queryProductDetailsAsync straight through to
     * the listener.
     */
    private fun queryProductDetail(listener: QueryProductStoreListener) {
        billingClient.queryProductDetailsAsync(PurchaseHelper.queryProductDetailsInAppParams) { billingResult, productDetailList ->
           listener.onQueryFinish(billingResult, productDetailList)
        }
    }
    /**
     * Callback for queryProductDetail; products may be null, and initiatePurchase treats that the
     * same as an empty result.
     */
    interface QueryProductStoreListener  {
        fun onQueryFinish(billingResult :BillingResult,products : List<ProductDetails>? )
    }
}
