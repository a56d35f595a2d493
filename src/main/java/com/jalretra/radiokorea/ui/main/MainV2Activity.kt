/*
 * Runs the app's main screen for a radio and podcast player. It swaps tab fragments into navHost
 * and keeps a mini-player bar, an expandable preview panel and a drive-mode layer in step with
 * PlayerRadioService, which it drives by sending start intents with play, next, previous, toggle
 * and stop actions. RadioPlayUtils.listRadioPlay and RadioPlayUtils.position name the current
 * station for every control. ScreenTab holds a stack of numeric overlay codes (101 base radio tab,
 * 102 car search, 103 drive mode, 104 preview, 105 car recents, 106 car podcast detail) that
 * onBack reads to close the topmost layer first. Billing sets the sharedPref bought flag, which
 * decides whether any banner, native ad or remove-ads view is shown.
 */
package com.jalretra.radiokorea.ui.main

import android.app.ActivityManager
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.media.AudioManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.SeekBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.ActivityCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.jalretra.radiokorea.BuildConfig
import com.jalretra.radiokorea.MyApplication
import com.jalretra.radiokorea.R
import com.jalretra.radiokorea.ads.AdmobUtils
import com.jalretra.radiokorea.ads.NativeAdsUtil
import com.jalretra.radiokorea.ads.TrackingUtils
import com.jalretra.radiokorea.ads.showInter
import com.jalretra.radiokorea.ads.showReward
import com.jalretra.radiokorea.custom.SettingsContentObserver
import com.jalretra.radiokorea.database.DatabaseUtils
import com.jalretra.radiokorea.databinding.ActivityMainV2Binding
import com.jalretra.radiokorea.dialog.DialogAlarmAndSleep
import com.jalretra.radiokorea.dialog.DialogChooseDayAlarm
import com.jalretra.radiokorea.dialog.DialogChooseRadioAlarm
import com.jalretra.radiokorea.dialog.DialogChooseTimer
import com.jalretra.radiokorea.dialog.DialogExitApp
import com.jalretra.radiokorea.dialog.DialogNoInternet
import com.jalretra.radiokorea.dialog.DialogPremium
import com.jalretra.radiokorea.dialog.DialogWatchAdsUnlock
import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.services.PlayerRadioService
import com.jalretra.radiokorea.ui.podcast.DetailPodcastFragment
import com.jalretra.radiokorea.ui.podcast.PodcastFragment
import com.jalretra.radiokorea.ui.radio.RadioV2Fragment
import com.jalretra.radiokorea.ui.radio.recent.RecentRadioFragment
import com.jalretra.radiokorea.ui.search.SearchRadioFragment
import com.jalretra.radiokorea.ui.setting.SettingFragment
import com.jalretra.radiokorea.ui.setting.SettingUtils
import com.jalretra.radiokorea.ui.splash.SplashActivity
import com.jalretra.radiokorea.utils.CommonUtils
import com.jalretra.radiokorea.utils.PurchaseHelper
import com.jalretra.radiokorea.utils.RemoteConfigUtil
import com.jalretra.radiokorea.utils.Security
import com.jalretra.radiokorea.utils.SharedPref
import com.jalretra.radiokorea.utils.data.PlayUtils
import com.jalretra.radiokorea.utils.data.RadioPlayUtils
import com.jalretra.radiokorea.utils.data.RadioUtils
import com.jalretra.radiokorea.utils.data.ScreenTab
import com.jalretra.radiokorea.utils.ex.clearBackStack
import com.jalretra.radiokorea.utils.ex.clickSafe
import com.jalretra.radiokorea.utils.ex.formatDuration
import com.jalretra.radiokorea.utils.ex.getLinkApp
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.hide
import com.jalretra.radiokorea.utils.ex.isInternetAvailable
import com.jalretra.radiokorea.utils.ex.isSdk33
import com.jalretra.radiokorea.utils.ex.isSdkS
import com.jalretra.radiokorea.utils.ex.isShow
import com.jalretra.radiokorea.utils.ex.registerBroadcastReceiver
import com.jalretra.radiokorea.utils.ex.replaceFragment
import com.jalretra.radiokorea.utils.ex.shareText
import com.jalretra.radiokorea.utils.ex.show
import com.jalretra.radiokorea.utils.ex.showOrGone
import com.jalretra.radiokorea.utils.ex.showOrGoneWithAnimation
import com.jalretra.radiokorea.utils.ex.showOrHide
import com.jalretra.radiokorea.utils.ex.showToast
import com.jalretra.radiokorea.utils.ex.subStringSafety
import com.google.android.gms.ads.nativead.NativeAd
import com.google.common.collect.ImmutableList
import com.squareup.picasso.Picasso
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The activity implements PurchasesUpdatedListener, so onPurchasesUpdated can take the results of
 * the billing flow that initiatePurchase launches.
 */
@Suppress("OVERRIDE_DEPRECATION")
class MainV2Activity : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Assigned in onCreate right after super.onCreate. Every init step and every listener touches
     * it, so nothing that reads it may run before the inflate.
     */
    lateinit var binding: ActivityMainV2Binding

    /**
     * Holds the native ad bound into the preview panel. Once it is non-null, initNativeAdsPreview
     * returns at once and checkAndUpdateViewPurchase is allowed to show the ad container.
     */
    private var nativeAdPlayScreen: NativeAd? = null

    /**
     * Set by initBillingClient and replaced by consume when the current client is not ready.
     * onDestroy checks isInitialized before ending the connection.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Last music-stream volume written to the volume bar and the player. setCurrentVolume compares
     * against it, so repeated observer callbacks with an unchanged volume do no work.
     */
    private var previousVolume = 0

    internal val handler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Only ever carries runShowAgainBtnPreview. Callers remove it before posting again, so at most
     * one restore is pending at a time.
     */
    internal val handlerPreview: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * The cast is nullable and every use goes through ?., so a missing audio service leaves the
     * volume bar and player volume as they are.
     */
    internal val audioManager: AudioManager? by lazy { getSystemService(Context.AUDIO_SERVICE) as AudioManager? }

    /**
     * Built the first time networkReceiver needs it, then reused for every later show and hide.
     */
    private val dialogNoInternet: DialogNoInternet by lazy { DialogNoInternet(this) }

    /**
     * Registered on Settings.System by initObserverVolume and unregistered in onDestroy. Its
     * volume callback refreshes the preview's volume bar.
     */
    private val mSettingsContentObserver: SettingsContentObserver =
        SettingsContentObserver(Handler(Looper.getMainLooper()))

    /**
     * Reacts only to the connectivity action. A null context counts as offline, so the no-internet
     * dialog shows. The receiver is registered in onResume and removed in onPause, so it only
     * reacts while the screen is in the foreground.
     */
    private val networkReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == ACTION_NETWORK_CHANGE) {
                if (context != null && isInternetAvailable(context)) {
                    dialogNoInternet.hide()
                } else {
                    dialogNoInternet.show()
                }
            }
        }
    }

    /**
     * Drives the podcast progress loop. seekBarUpdate reposts run on it every second while
     * playing, and onDestroy removes it.
     */
    internal val seekHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Created as a field initializer because activity result launchers must be registered before
     * the activity is started. Its result callback fires when the user returns from the
     * exact-alarm settings screen.
     */
    private val requestOpenSettingLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Clears the flag that the permission action sets to true just before leaving the app.
            // The launch runs on the IO dispatcher and the dialog refresh on the next line does
            // not wait for it.
            lifecycleScope.launch(Dispatchers.IO) {
                MyApplication.CHECK_INTER_SHOW = false
            }
            // Re-reads the exact-alarm permission so the alarm dialog shows the state the user
            // just chose in settings.
            dialogAlarmAndSleep.updateAlarmPermission()
        }


    /**
     * First read in onCreate before super.onCreate to pick the night mode, so this lazy instance
     * exists before the layout is inflated.
     */
    internal val sharedPref: SharedPref by lazy { SharedPref(this) }

    /**
     * Private preferences file whose "time" key setTimer parses as hours and minutes.
     */
    private val shDays: SharedPreferences by lazy {
        getSharedPreferences("sh_days", Context.MODE_PRIVATE)
    }

    // Refreshes the podcast progress while playing
    internal val run: Runnable = Runnable { seekBarUpdate() }

    /**
     * Undoes what the preview's volume button does: the playback buttons come back and the volume
     * row hides. It is posted 5000 ms after the last volume interaction, and exceptions are
     * printed rather than thrown from the handler.
     */
    internal val runShowAgainBtnPreview = Runnable {
        try {
            binding.layoutPreview.apply {
                imgTimerPreview.show()
                imgPlayPreview.show()
                imgPreviousPreview.show()
                imgNextPreview.show()
                llChangeVolume.hide()
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Cleared while a share sheet is being opened and set again one second later, so quick
     * repeated taps start only one share.
     */
    private var isEnableSharePreview = true

    /**
     * The dialog fields below are each built on first use and the same instance is reused for
     * every later show.
     */
    private val dialogAlarmAndSleep: DialogAlarmAndSleep by lazy { DialogAlarmAndSleep(this) }

    private val dialogChooseDayAlarm: DialogChooseDayAlarm by lazy { DialogChooseDayAlarm(this) }

    private val dialogChooseRadioAlarm: DialogChooseRadioAlarm by lazy { DialogChooseRadioAlarm(this) }

    internal val dialogChooseTimer: DialogChooseTimer by lazy { DialogChooseTimer(this) }

    private val dialogExitApp: DialogExitApp by lazy { DialogExitApp(this) }

    private val dialogPremium: DialogPremium by lazy { DialogPremium(this) }

    private val dialogWatchAdsUnlock: DialogWatchAdsUnlock by lazy { DialogWatchAdsUnlock(this) }

    /**
     * Sleep-timer hours and minutes picked in DialogChooseTimer. setTimer resets both to 0, and
     * showDialogAlarmAndSleep passes them back into the dialogs.
     */
    internal var timeSleepHour = 0
    internal var timeSleepMin = 0

    /**
     * Pairs with onPause, so the receiver is registered once per resume and unregistered once per
     * pause.
     */
    override fun onResume() {
        super.onResume()
        registerBroadcastReceiver(
            networkReceiver,
            IntentFilter(ACTION_NETWORK_CHANGE)
        )
    }

    override fun onPause() {
        super.onPause()
        unregisterReceiver(networkReceiver)
    }

    /**
     * Night mode is applied before super.onCreate so that the activity is created under the chosen
     * theme rather than recreated afterwards.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        AppCompatDelegate.setDefaultNightMode(
            if (sharedPref.isEnableDarkTheme()) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO
        )
        super.onCreate(savedInstanceState)
        // stepTab lives in the companion object and so outlives this activity. Resetting it here
        // matches the radio fragment that initView places, and lets clickButtonTab's same-tab
        // check work on a fresh screen.
        stepTab = MainStep.StepOne

        binding = ActivityMainV2Binding.inflate(layoutInflater)
        setContentView(binding.root)

        sharedPref.setIsFirstOpenApp(false)
        // The calls below run in order. initRecent fills the playlist and shows its first station,
        // then setIfPlaying overwrites that with the service's current station if one is playing.
        // The listener setup comes after initView has placed the first fragment.
        settingAlarm()
        initAds()
        binding.layoutDriveMode.apply {
            txtTitlePrevious.isSelected = true
            txtTitleNext.isSelected = true
            txtTitleRecent.isSelected = true
            txtTitleVoiceSearch.isSelected = true
        }
        initBillingClient()
        // Uses the stored bought flag. The asynchronous purchase query started just above may
        // change the flag later, and its callbacks update the views again.
        checkAndUpdateViewPurchase()
        initView()
        initRecent()
        setIfPlaying()
        initListener()
        initDrawer()
        initDriveMode()
        initPreview()
        handleOnBackPress()
        checkShowDriveMode()
        checkRequestNotification()
        checkShowRateApp()
    }

    /**
     * Reapplies three alarms through SettingUtils each time the screen is created, labelled "9AM",
     * "3PM" and "9PM".
     */
    private fun settingAlarm() {
        SettingUtils.setAlarm(this, "9AM")
        SettingUtils.setAlarm(this, "3PM")
        SettingUtils.setAlarm(this, "9PM")
    }

    /**
     * Runs only until the user has rated. The stored counter goes up on every create, and the
     * dialog appears when the value read is odd. For example: 0 shows nothing and stores 1, 1
     * shows the dialog and stores 2, 2 shows nothing, and so on, so the dialog appears on every
     * second launch.
     */
    private fun checkShowRateApp() {
        sharedPref.apply {
            if (!rated()) {
                val countOpenApp = getCountOpenApp()
                if (countOpenApp % 2 != 0) showRateDialog()
                setCountOpenApp(countOpenApp + 1)
            }
        }
    }

    /**
     * Asks for POST_NOTIFICATIONS once, then clears the flag. When isSdk33() is false the flag
     * stays set and nothing is asked. Any exception from the request is dropped.
     */
    private fun checkRequestNotification() {
        if (sharedPref.isRequestNotification()) {
            try {
                if (isSdk33()) {
                    ActivityCompat.requestPermissions(
                        this, arrayOf("android.permission.POST_NOTIFICATIONS"),
                        112
                    )
                    sharedPref.setRequestNotification(false)
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Routes system back through onBack with isAppBack left false, so the fragment back stack gets
     * popped before the exit dialog is offered.
     */
    private fun handleOnBackPress() {
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBack()
            }
        })
    }

    /**
     * Builds the client and connects. Only a successful setup queries owned in-app purchases and
     * loads the price, and a disconnect marks the user as not bought.
     */
    private fun initBillingClient() {
        billingClient = PurchaseHelper.initBillingClient(this, this)

        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult0: BillingResult) {
                if (billingResult0.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(
                        PurchaseHelper.queryPurchasesInAppParams
                    ) { _, purchases ->
                        sharedPref.setBought(purchases.isNotEmpty())
                        if (purchases.isNotEmpty()) {
                            handlePurchases(purchases)
                        }
                    }

                    // Runs right after the asynchronous query is started, not inside its callback,
                    // so it sees the bought flag stored before this launch.
                    if (!sharedPref.bought()) {
                        getPricePurchase()
                    }
                }
            }

            // The app treats a lost billing connection as not bought until a later query succeeds.
            override fun onBillingServiceDisconnected() {
                sharedPref.setBought(false)
            }
        })
    }

    /**
     * A buyer gets no banner and no interstitial or reward preload. Otherwise the banner's
     * visibility and loading follow the remote config, and the interstitial and rewarded ads are
     * prepared for later showInter and showReward calls.
     */
    private fun initAds() {
        if (sharedPref.bought()) {
            binding.adView.gone()
        } else {
            binding.adView.showOrGone(
                RemoteConfigUtil.isShowBannerAd()
            )

            if (RemoteConfigUtil.isShowBannerAd()) {
                AdmobUtils.getInstance(this).showBannerCollapsibleBottom(
                    this, binding.adView,
                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
                )
            }

            AdmobUtils.getInstance(this).initInter(this)
            AdmobUtils.getInstance(this).loadReward(this)
        }
    }

    /**
     * Fills the preview panel's native ad at most once per activity. It prefers the app-wide
     * MyApplication.nativeAd when no other screen holds it, and marks it as in use. Otherwise it
     * loads a fresh ad. A load that finishes after the activity has started finishing is not bound
     * to the views, and load errors are ignored.
     */
    private fun initNativeAdsPreview() {
        if (sharedPref.bought()) return

        if (!RemoteConfigUtil.isShowNative()) return
        if (nativeAdPlayScreen != null) return

        if (!MyApplication.nativeUsing && MyApplication.nativeAd != null) {
            MyApplication.nativeUsing = true
            nativeAdPlayScreen = MyApplication.nativeAd
            binding.layoutPreview.layoutNativeAd.root.show()
            NativeAdsUtil.populateNativeAdViewSmall(
                nativeAdPlayScreen, binding.layoutPreview.layoutNativeAd.nativeAdView,
                binding.layoutPreview.layoutNativeAd
            )
        } else {
            NativeAdsUtil.loadNativeAds(this, {
                if (!isFinishing) {
                    nativeAdPlayScreen = it
                    binding.layoutPreview.layoutNativeAd.root.show()
                    NativeAdsUtil.populateNativeAdViewSmall(
                        nativeAdPlayScreen, binding.layoutPreview.layoutNativeAd.nativeAdView,
                        binding.layoutPreview.layoutNativeAd
                    )
                }
            },
                {}
            )
        }
    }

    /**
     * Rebuilds the shared playlist from the stored recents. Index 0 becomes the current station
     * and is displayed without starting playback. An empty list hides the mini-player bar.
     */
    private fun initRecent() {
        RadioPlayUtils.listRadioPlay.run {
            clear()
            addAll(DatabaseUtils.getAllRecent())
        }

        if (RadioPlayUtils.listRadioPlay.isNotEmpty()) {
            val item = RadioPlayUtils.listRadioPlay[0]
            RadioPlayUtils.position = 0
            PlayUtils.radioNowPlaying.value = item.radio_id
            changeText(item)
            checkFavorite(item)
            binding.llPlaying.show()
        } else {
            binding.llPlaying.gone()
        }
    }

    /**
     * Lựa chọn lại tab
     */
    internal fun clickButtonTab(currentStep: MainStep) {
        // Selecting the tab that is already shown does nothing, so its fragment is not recreated
        // and no tracking event is sent.
        if (stepTab == currentStep) return

        // Closes the preview before switching, which also restores the mini bar and the bottom
        // tab.
        showPreview(false)
        stepTab = currentStep

        // The settings tab hides the drawer and search buttons and locks the drawer closed. The
        // other two tabs show and unlock them.
        binding.imgDrawer.showOrGone(stepTab != MainStep.StepThree)
        binding.imgSearch.showOrGone(stepTab != MainStep.StepThree)
        disableDrawer(stepTab == MainStep.StepThree)

        // Each branch highlights its own button at full alpha, dims the other two to 0.3, sets the
        // title, and replaces navHost without adding to the back stack. It then clears the back
        // stack so that back from a tab reaches the exit dialog.
        when (currentStep) {
            MainStep.StepTwo -> {
                TrackingUtils.trackingEventScreen("CLICK_TAB_PODCAST")
                binding.btnRadio.alpha = 0.3f
                binding.btnPodcast.alpha = 1f
                binding.btnSetting.alpha = 0.3f
                binding.txtTitle.text = getString(R.string.podcast)
                replaceFragment(this, R.id.navHost, PodcastFragment(), false)
                clearBackStack(this)
            }

            MainStep.StepThree -> {
                TrackingUtils.trackingEventScreen("CLICK_TAB_SETTING")
                binding.btnRadio.alpha = 0.3f
                binding.btnPodcast.alpha = 0.3f
                binding.btnSetting.alpha = 1f
                binding.txtTitle.text = getString(R.string.setting)
                replaceFragment(this, R.id.navHost, SettingFragment(), false)
                clearBackStack(this)
            }

            else -> {
                TrackingUtils.trackingEventScreen("CLICK_TAB_RADIO")
                binding.btnRadio.alpha = 1f
                binding.btnPodcast.alpha = 0.3f
                binding.btnSetting.alpha = 0.3f
                binding.txtTitle.text = getString(R.string.radio)
                replaceFragment(this, R.id.navHost, RadioV2Fragment(), false)
                clearBackStack(this)
            }
        }
    }

    /**
     * Places the radio fragment directly instead of calling clickButtonTab. stepTab is already
     * StepOne at this point, so clickButtonTab would return without doing anything. Pushing 101
     * marks the base tab that clickPlay checks.
     */
    private fun initView() {
        checkAndUpdateViewPurchase()
        binding.txtRadioName.isSelected = true

        replaceFragment(this, R.id.navHost, RadioV2Fragment(), false)
        ScreenTab.addTab(101)
        binding.btnRadio.alpha = 1f
        binding.btnPodcast.alpha = 0.3f
        binding.btnSetting.alpha = 0.3f
        binding.txtTitle.text = getString(R.string.radio)
        initObserverVolume()
        setCurrentVolume()
    }

    /**
     * disableDrawer is called with its default, so the drawer is locked closed whatever isShow is.
     */
    fun showToolbar(isShow: Boolean) {
        binding.llToolbar.showOrGone(isShow)
        disableDrawer()
    }

    fun showBottomTab(isShow: Boolean) {
        binding.ctlBottomTab.showOrGone(isShow)
    }

    private fun initListener() {
        binding.apply {
            btnRadio.clickSafe {
                clickButtonTab(MainStep.StepOne)
            }

            btnPodcast.clickSafe {
                // Tapping the podcast tab while it is already shown returns before the
                // interstitial, so no ad is shown for a tab that would not change.
                if (stepTab == MainStep.StepTwo) return@clickSafe

                // The tab switch is passed to showInter as its continuation, so the podcast tab
                // opens only through that callback.
                showInter(
                    this@MainV2Activity
                ) {
                    clickButtonTab(MainStep.StepTwo)
                }
            }

            btnSetting.clickSafe {
                clickButtonTab(MainStep.StepThree)
            }

            imgPlay.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_PAUSE_RADIO")
                // The same guard sits on the play buttons of the mini bar, the preview and drive
                // mode. With no connection only a toast appears. A title equal to app_name is
                // taken to mean no station has been picked. Otherwise the current position is
                // toggled or started without opening the preview.
                if (!isInternetAvailable(this@MainV2Activity)) {
                    showToast(getString(R.string.internet_not_connected))
                } else {
                    if (binding.txtRadioName.text == getString(R.string.app_name)) {
                        showToast(
                            getString(R.string.no_radio_selected)
                        )
                    } else clickPlay(RadioPlayUtils.position, false)
                }
            }

            imgPrevious.clickSafe {
                togglePlayPosition(false)
            }

            imgNext.clickSafe {
                togglePlayPosition(true)
            }

            imgCarMode.clickSafe {
                // Drive mode is free for buyers and for users whose accept flag is set. Anyone
                // else goes through the premium dialog, whose watch-ads path runs the block only
                // from the rewarded ad callback.
                if (!sharedPref.bought() && !sharedPref.isAcceptFeatureDriveMode()) {
                    showDialogPremium {
                        showBottomTab(false)
                        showDriveMode()
                    }
                } else {
                    showBottomTab(false)
                    showDriveMode(true)
                }
            }

            imgPremium.clickSafe {
                // The second dialog callback starts the in-app purchase through consume.
                dialogPremium.show({}, { consume() })
            }

            cardImageRadio.clickSafe {
                showPreview()
            }

            txtRadioName.clickSafe {
                showPreview()
            }

            imgSearch.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_TIM_KIEM")
                replaceFragment(
                    this@MainV2Activity,
                    R.id.navHost, SearchRadioFragment(),
                    true
                )
            }

            layoutPreview.btnRemoveAds.clickSafe {
                dialogPremium.show({}, { consume() })
            }

            layoutPreview.imgFavoritePreview.clickSafe {
                // The playlist may be empty or position may be out of range, so the list read
                // below can throw. The catch prints the exception and leaves the icons unchanged.
                sharedPref.isCancelPurchase()
                try {
                    TrackingUtils.trackingEventScreen("CLICK_THEM_YEU_THICH_PREVIEW")
                    clickFavorite(RadioPlayUtils.listRadioPlay[RadioPlayUtils.position])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            layoutDriveMode.imgFavoriteDriveMode.clickSafe {
                try {
                    TrackingUtils.trackingEventScreen("CLICK_THEM_YEU_THICH_DRIVE")
                    clickFavorite(RadioPlayUtils.listRadioPlay[RadioPlayUtils.position])
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Offers a rewarded ad. The dialog's second callback shows it, passing the unlock action as
     * showReward's first callback and a reward reload as the second.
     */
    private fun showDialogWatchAdsUnlock(action: () -> Unit) {
        dialogWatchAdsUnlock.show({}, {
            showReward(
                this,
                { action() },
                { AdmobUtils.getInstance(this).loadReward(this) }
            )
        })
    }

    /**
     * The premium dialog's first callback leads to the watch-ads unlock and the second starts the
     * purchase.
     */
    private fun showDialogPremium(action: () -> Unit) {
        dialogPremium.show({
            showDialogWatchAdsUnlock(action)
        }, {
            consume()
        })
    }

    /**
     * Set lại nếu đang phát nhạc
     */
    private fun setIfPlaying() {
        // The service is handed this activity as its context before its instance is read. If an
        // instance exists, the views follow its real play state and the podcast progress loop
        // starts.
        PlayerRadioService.initNewContext(this)
        if (PlayerRadioService.getInstance() != null) {
            changePlayPause(PlayerRadioService.getInstance().isPlaying())
            seekBarUpdate()
        } else {
            changePlayPause(false)
        }
    }

    /**
     * Timer cho Podcast
     */
    fun seekBarUpdate() {
        // Returns at once for radio streams, since radio_type true marks a live station. The seek
        // bar uses milliseconds as Int, so a 125000 ms episode gives max 125000.
        // txtPodcastDuration gets the total length and txtTotalDuration the current position. A
        // null player throws at !! and the exception is caught, which also stops the loop.
        try {
            if (RadioPlayUtils.radio_type) return

            binding.layoutPreview.apply {
                seekBarPodCast.max =
                    RadioPlayUtils.simpleExoPlayer!!.duration.toInt()
                seekBarPodCast.progress =
                    RadioPlayUtils.simpleExoPlayer!!.currentPosition.toInt()
                txtPodcastDuration.text =
                    formatDuration(RadioPlayUtils.simpleExoPlayer!!.duration)
                txtTotalDuration.text =
                    formatDuration(RadioPlayUtils.simpleExoPlayer!!.currentPosition)
                // Only while playing, the buffer views are cleared and run is reposted one second
                // later. Removing it first keeps a single pending tick, and a pause ends the loop
                // until something calls seekBarUpdate again.
                if (PlayerRadioService.getInstance().isPlaying()) {
                    setBuffer(false)
                    seekHandler.removeCallbacks(run)
                    seekHandler.postDelayed(run, 1000)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dùng để hiển thị vòng buffer khi ở Trong Drive Mode với khi ở trong preview
     */
    fun setBuffer(isBuffer: Boolean) {
        // Buffering shows both spinners, disables the play buttons of drive mode and the preview
        // with a play icon, and pauses the wave animation. Leaving buffering reverses each of
        // these and shows the pause icons.
        if (isBuffer) {
            binding.apply {
                progressBarCollapse.show()
                layoutDriveMode.apply {
                    progressDriveMode.show()
                    imgPlayDriveMode.setImageResource(R.drawable.ic_play_v3)
                    imgPlayDriveMode.isEnabled = false

                }
                layoutPreview.apply {
                    viewLoadingOfPreview.show()
                    lottieProgress.pauseAnimation()
                    imgPlayPreview.setImageResource(R.drawable.ic_play_v2)
                    imgPlayPreview.isEnabled = false
                }
            }
        } else {
            binding.apply {
                progressBarCollapse.gone()
                layoutDriveMode.apply {
                    progressDriveMode.gone()
                    imgPlayDriveMode.setImageResource(R.drawable.ic_pause_v3)
                    imgPlayDriveMode.isEnabled = true
                }
                layoutPreview.apply {
                    viewLoadingOfPreview.gone()
                    lottieProgress.playAnimation()
                    imgPlayPreview.setImageResource(R.drawable.ic_pause_v2)
                    imgPlayPreview.isEnabled = true
                }
            }
        }
    }

    /**
     * Đổi trạng thái play pause dựa trên trạng thái của exo
     */
    fun changePlayPause(isPlaying: Boolean) {
        // The shared flags are written first, so observers of radioNowIsPlaying update even when
        // no station can be read. The playing branch takes its name, type and favorite state from
        // the service's station, and does nothing more when the service or station is null.
        RadioPlayUtils.is_playing = isPlaying
        PlayUtils.radioNowIsPlaying.value = isPlaying
        if (isPlaying) {
            PlayerRadioService.getInstance()?.getPlayingRadioStation().let {
                if (it != null) {
                    RadioPlayUtils.radio_type = it.isRadio
                    changeText(it)
                    binding.apply {
                        imgPlay.setImageResource(R.drawable.ic_pause_v2)
                        layoutPreview.apply {
                            imgPlayPreview.setImageResource(R.drawable.ic_pause_v2)
                            lottieProgress.playAnimation()
                        }
                        layoutDriveMode.apply {
                            imgPlayDriveMode.setImageResource(R.drawable.ic_pause_v3)
                            txtPlayDriveMode.text = getString(R.string.play)
                        }
                    }
                    showLottieOrSeek(it.isRadio)
                    checkFavorite(it)
                }
            }
        } else {
            // The paused branch labels the views with the playlist's current entry, if the
            // playlist is not empty, and keeps the podcast controls that the last known radio_type
            // calls for.
            if (RadioPlayUtils.listRadioPlay.isNotEmpty()) changeText(RadioPlayUtils.listRadioPlay[RadioPlayUtils.position])
            binding.apply {
                imgPlay.setImageResource(R.drawable.ic_play_v2)
                layoutPreview.apply {
                    imgPlayPreview.setImageResource(R.drawable.ic_play_v2)
                    lottieProgress.pauseAnimation()
                }
                layoutDriveMode.apply {
                    imgPlayDriveMode.setImageResource(R.drawable.ic_play_v3)
                    txtPlayDriveMode.text = getString(R.string.pause)
                }
            }
            showLottieOrSeek(RadioPlayUtils.radio_type)
        }
    }

    /**
     * The podcast seek bar and both time labels appear only for non-radio items. Radio streams
     * have no position to show.
     */
    private fun showLottieOrSeek(isRadio: Boolean) {
        binding.layoutPreview.run {
            seekBarPodCast.showOrHide(!isRadio)
            txtPodcastDuration.showOrHide(!isRadio)
            txtTotalDuration.showOrHide(!isRadio)
        }
    }

    /**
     * The same name goes to all three title views and the image is loaded into all three image
     * views. An empty URL sets the default drawable directly, because Picasso rejects an empty
     * path.
     */
    private fun changeText(itemRadio: RadioModel) {
        binding.apply {
            txtRadioName.text = itemRadio.radio_name
            layoutPreview.txtNamePreview.text = itemRadio.radio_name
            layoutDriveMode.txtRadioNameDriveMode.text = itemRadio.radio_name
            if (itemRadio.radio_image.isNotEmpty()) {
                Picasso.get().load(itemRadio.radio_image).placeholder(
                    R.drawable.ic_radio_default_v1
                ).error(R.drawable.ic_radio_default_v1).into(binding.imgRadioImage)

                Picasso.get().load(itemRadio.radio_image).placeholder(
                    R.drawable.ic_radio_default_v1
                ).error(R.drawable.ic_radio_default_v1).into(
                    layoutDriveMode.imgRadioImageDiveMode
                )

                Picasso.get().load(itemRadio.radio_image).placeholder(
                    R.drawable.ic_radio_default_v1
                ).error(R.drawable.ic_radio_default_v1).into(
                    layoutPreview.imgRadioImagePreview
                )
            } else {
                imgRadioImage.setImageResource(R.drawable.ic_radio_default_v1)
                binding.layoutDriveMode.imgRadioImageDiveMode.setImageResource(R.drawable.ic_radio_default_v1)
                binding.layoutPreview.imgRadioImagePreview.setImageResource(R.drawable.ic_radio_default_v1)
            }
        }
    }

    /**
     * Playback always starts. The mini bar and the optional preview appear only when the base
     * radio tab is on top of ScreenTab, so playing from a drive-mode overlay leaves those views
     * alone.
     */
    fun clickPlay(position: Int, isShowPreview: Boolean = true) {
        TrackingUtils.trackingEventScreen("CLICK_CHON_ITEM_PLAY")
        processClickPlay(position)

        if (ScreenTab.lastTab == 101) {
            binding.llPlaying.show()
            if (isShowPreview) {
                showPreview()
            }
        }
    }

    private fun processClickPlay(position: Int) {
        // Indexes outside the playlist are ignored. Each accepted click records the station in
        // recents, including clicks that only toggle.
        if (position in RadioPlayUtils.listRadioPlay.indices) {
            RadioPlayUtils.position = position
            val itemRadios = RadioPlayUtils.listRadioPlay[RadioPlayUtils.position]

            PlayUtils.radioNowPlaying.value = itemRadios.radio_id

            DatabaseUtils.addToRecent(itemRadios)

            RadioPlayUtils.radio_type = itemRadios.isRadio
            val intent = Intent(this, PlayerRadioService::class.java)

            // The service gets TOGGLE_PLAYPAUSE only when it already holds this exact station.
            // Otherwise it is initialized with the station and sent PLAY, and it is created first
            // if no instance exists. For example, with list [A, B] and A playing: position 0
            // pauses or resumes A, while position 1 initializes B and plays it.
            if (PlayerRadioService.getInstance() != null) {
                if (PlayerRadioService.getInstance().getPlayingRadioStation() != null) {
                    if (itemRadios.radio_id == PlayerRadioService.getInstance()
                            .getPlayingRadioStation().radio_id
                    ) {
                        intent.setAction("com.jalretra.radiokorea.action.TOGGLE_PLAYPAUSE")
                    } else {
                        PlayerRadioService.getInstance().initialize(this, itemRadios)
                        intent.setAction("com.jalretra.radiokorea.action.PLAY")
                    }
                } else {
                    PlayerRadioService.getInstance().initialize(this, itemRadios)
                    intent.setAction("com.jalretra.radiokorea.action.PLAY")
                }
            } else {
                PlayerRadioService.createInstance().initialize(this, itemRadios)
                intent.setAction("com.jalretra.radiokorea.action.PLAY")
            }

            startService(intent)
        }
    }

    /**
     * Brings the favorite icon, the podcast controls and the now-playing id in line with a station
     * that the service moved to. RadioPlayUtils.position is not changed here.
     */
    fun newPlayNextOrPrevious(radio: RadioModel) {
        checkFavorite(radio)
        RadioPlayUtils.radio_type = radio.isRadio
        showLottieOrSeek(radio.isRadio)
        PlayUtils.radioNowPlaying.value = radio.radio_id

    }

    /**
     * CHECK_INTER_SHOW is cleared after the skip intent is sent.
     */
    private fun togglePlayPosition(isNext: Boolean) {
        processTogglePlayPosition(isNext)
        MyApplication.CHECK_INTER_SHOW = false
    }

    /**
     * An empty list returns early. A missing service instance is created first; the service picks
     * the next or previous station itself.
     */
    internal fun processTogglePlayPosition(isNext: Boolean) {
        if (RadioPlayUtils.listRadioPlay.isEmpty()) return

        if (PlayerRadioService.getInstance() == null) {
            PlayerRadioService.createInstance().initialize(
                this, RadioPlayUtils.listRadioPlay[RadioPlayUtils.position]
            )
        }

        val intent = Intent(this, PlayerRadioService::class.java)

        intent.setAction(
            if (isNext) "com.jalretra.radiokorea.action.NEXT" else "com.jalretra.radiokorea.action.PREVIOUS"
        )
        startService(intent)
    }

    /**
     * Both favorite icons, in the preview and in drive mode, follow the database. A null item
     * shows the not-favorite icon.
     */
    internal fun checkFavorite(item: RadioModel?) {
        val notFavorite = {
            binding.apply {
                layoutPreview.imgFavoritePreview.setImageResource(R.drawable.image_favorite_false)
                layoutDriveMode.imgFavoriteDriveMode.setImageResource(R.drawable.image_favorite_false)
            }
        }
        val favorite = {
            binding.apply {
                layoutPreview.imgFavoritePreview.setImageResource(R.drawable.image_favorite_true)
                layoutDriveMode.imgFavoriteDriveMode.setImageResource(R.drawable.image_favorite_true)
            }
        }

        item?.let {
            if (DatabaseUtils.isFavorite(it)) {
                favorite()
            } else {
                notFavorite()
            }
        } ?: notFavorite()
    }

    private fun clickFavorite(item: RadioModel) {
        // An empty row list means the station is not yet a favorite, so the click adds it.
        // Otherwise it is removed, and both icons and a toast follow the change.
        val favoriteEntity = DatabaseUtils.getFavoriteRow(item)
        // Publishing happens before the database change. The preview observer defers its check
        // through a Main-dispatcher launch, so it reads the state after the add or remove below.
        PlayUtils.radioChangeFavorite.value = item.radio_id

        if (favoriteEntity.isEmpty()) {
            DatabaseUtils.addToFavorite(item)
            Toast.makeText(this, R.string.favorite_added, Toast.LENGTH_SHORT).show()
            binding.layoutPreview.imgFavoritePreview.setImageResource(R.drawable.image_favorite_true)
            binding.layoutDriveMode.imgFavoriteDriveMode.setImageResource(R.drawable.image_favorite_true)
        } else {
            DatabaseUtils.removeFavorite(item)
            Toast.makeText(this, R.string.favorite_removed, Toast.LENGTH_SHORT).show()
            binding.layoutPreview.imgFavoritePreview.setImageResource(R.drawable.image_favorite_false)
            binding.layoutDriveMode.imgFavoriteDriveMode.setImageResource(R.drawable.image_favorite_false)
        }
    }

    private fun initPreview() {
        binding.layoutPreview.apply {
            txtNamePreview.isSelected = true

            // Back, share, drive mode, timer, play, skip and volume controls of the expanded
            // preview are wired here, together with the podcast seek bar.
            imgBackPreview.clickSafe {
                showPreview(false)
            }

            imgSharePreview.clickSafe { shareInPreview() }

            imgDriveModePreview.clickSafe {
                // Same gate as the drive-mode button on the toolbar, but the bottom tab is not
                // hidden here.
                if (!sharedPref.bought() && !sharedPref.isAcceptFeatureDriveMode()) {
                    showDialogPremium {
                        showDriveMode()
                    }
                } else {
                    showDriveMode()
                }
            }

            imgTimerPreview.clickSafe { setTimer() }

            imgPlayPreview.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_FAB_PLAY_PREVIEW")
                if (!isInternetAvailable(this@MainV2Activity)) {
                    showToast(getString(R.string.internet_not_connected))
                } else {
                    if (binding.txtRadioName.text == getString(R.string.app_name)) {
                        showToast(
                            getString(R.string.no_radio_selected)
                        )
                    } else clickPlay(RadioPlayUtils.position, false)
                }
            }

            imgPreviousPreview.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_DAI_TRUOC_DO_PREVIEW")
                togglePlayPosition(false)
            }

            imgNextPreview.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_DAI_TIEP_THEO_PREVIEW")
                togglePlayPosition(true)
            }

            seekBarPodCast.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // Only user drags seek the player. Programmatic progress set by seekBarUpdate
                    // also calls this method, and the check stops those calls from seeking.
                    // Progress is in milliseconds, matching the max that seekBarUpdate set.
                    if (fromUser) {
                        RadioPlayUtils.simpleExoPlayer!!.seekTo(progress.toLong())
                        txtTotalDuration.text = formatDuration(progress.toLong())
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                }
            })

            // Swap the playback buttons for the volume bar for a while
            imgVolumePreview.clickSafe {
                imgTimerPreview.hide()
                imgPlayPreview.hide()
                imgPreviousPreview.hide()
                imgNextPreview.hide()
                llChangeVolume.show()
                // Removing before posting means each tap restarts the full 5000 ms window instead
                // of adding a second restore.
                handlerPreview.removeCallbacks(runShowAgainBtnPreview)
                handlerPreview.postDelayed(runShowAgainBtnPreview, 5000)
            }

            seekBarVolume.setOnSeekBarChangeListener(object :
                SeekBar.OnSeekBarChangeListener {
                override fun onProgressChanged(
                    seekBar: SeekBar?,
                    progress: Int,
                    fromUser: Boolean
                ) {
                    // The bar's max is the stream's maximum index, so progress is written directly
                    // as the volume index, with flag 0 so no system volume UI appears.
                    // setCurrentVolume then syncs the player volume.
                    if (fromUser) {
                        try {
                            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
                            setCurrentVolume()

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }

                override fun onStartTrackingTouch(seekBar: SeekBar?) {
                    // Holding the volume bar cancels the pending restore, so the row stays visible
                    // while the user drags. Releasing it starts a fresh 5000 ms countdown.
                    handlerPreview.removeCallbacks(runShowAgainBtnPreview)
                }

                override fun onStopTrackingTouch(seekBar: SeekBar?) {
                    handlerPreview.postDelayed(runShowAgainBtnPreview, 5000)
                }
            })

            // Any favorite change published anywhere re-checks the icon for the current playlist
            // entry. getOrNull makes an empty list or bad position show not-favorite.
            PlayUtils.radioChangeFavorite.observe(this@MainV2Activity) {
                lifecycleScope.launch(Dispatchers.Main) {
                    checkFavorite(RadioPlayUtils.listRadioPlay.getOrNull(RadioPlayUtils.position))
                }
            }
        }

    }

    /**
     * An empty stored "time" counts as "00:00". Hours come from characters 0 to 2 and minutes from
     * 3 to 5, so "07:30" gives 7 and 30. Text that is not numeric falls back to 0. The sleep time
     * is reset to 0:00 before the alarm dialog opens.
     */
    private fun setTimer() {
        val time = shDays.getString("time", "00:00").let {
            if (it == "") "00:00" else shDays.getString("time", "00:00")
        }

        RadioUtils.selected_hours = 0
        RadioUtils.selected_minute = 0
        if (time != null) {
            RadioUtils.selected_hours =
                time.subStringSafety(0, 2, "00:00").toIntOrNull() ?: 0
            RadioUtils.selected_minute =
                time.subStringSafety(3, 5, "00:00").toIntOrNull() ?: 0
        }
        timeSleepHour = 0
        timeSleepMin = 0
        showDialogAlarmAndSleep()
    }

    private fun shareInPreview() {
        // Shares the station name shown in the mini bar with the app name and link. The guard
        // blocks another share for 1000 ms.
        if (isEnableSharePreview) {
            isEnableSharePreview = false

            this.shareText(
                String.format(
                    getString(R.string.txt_share_text),
                    binding.txtRadioName.text,
                    getString(R.string.app_name), this.getLinkApp()
                )
            )

            lifecycleScope.launch(Dispatchers.IO) {
                delay(1000)
                isEnableSharePreview = true
            }
        }
    }

    /**
     * The four callbacks open the day picker, the station picker, the sleep-timer picker and the
     * exact-alarm settings. The first two reopen this dialog when they finish. The timer's OK
     * stores the picked time and reopens it with updateSleep true.
     */
    internal fun showDialogAlarmAndSleep(updateSleep: Boolean = false) {
        dialogAlarmAndSleep.show(
            {
                dialogChooseDayAlarm.show {
                    showDialogAlarmAndSleep()
                }
            },
            {
                dialogChooseRadioAlarm.show {
                    showDialogAlarmAndSleep()
                }
            },
            {
                dialogChooseTimer.show(timeSleepHour, timeSleepMin)
                dialogChooseTimer.setOnClickOk { hour: Int, minute: Int ->
                    timeSleepHour = hour
                    timeSleepMin = minute
                    showDialogAlarmAndSleep(true)
                    dialogChooseTimer.hide()
                }
            },
            {
                // Only when isSdkS() holds. CHECK_INTER_SHOW is set true just before leaving the
                // app, and the launcher's result callback clears it again.
                if (isSdkS()) {
                    MyApplication.CHECK_INTER_SHOW = true
                    val intent = Intent("android.settings.REQUEST_SCHEDULE_EXACT_ALARM")
                    intent.data = Uri.fromParts("package", packageName, null)
                    requestOpenSettingLauncher.launch(intent)
                }
            },
            timeSleepHour, timeSleepMin, updateSleep
        )
    }

    /**
     * Reads the music stream volume and acts only when it differs from previousVolume or cannot be
     * read. Both the bar and the player follow the stream, for example index 6 of max 15 sets the
     * bar to 6 and the player volume to 0.4.
     */
    private fun setCurrentVolume() {
        val currentVolume = audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC)

        if ((currentVolume == null) || (currentVolume != previousVolume)) {
            if (currentVolume != null) {
                previousVolume = currentVolume
            }

            val maxVolume = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC)

            if (currentVolume != null && maxVolume != null) {
                binding.layoutPreview.apply {
                    seekBarVolume.max = maxVolume
                    seekBarVolume.progress = currentVolume
                    RadioPlayUtils.simpleExoPlayer?.volume =
                        currentVolume.toFloat() / maxVolume
                }
            }
        }
    }

    /**
     * Showing still requires not bought and the remote banner flag. Hiding is unconditional.
     */
    private fun showOrHideBanner(isShow: Boolean = true) {
        if (isShow) {
            binding.adView.showOrGone(
                !sharedPref.bought() && RemoteConfigUtil.isShowBannerAd()
            )
        } else {
            binding.adView.gone()
        }
    }

    /**
     * Opening the preview locks the drawer, hides the mini bar and tab bar, and animates the panel
     * in. Closing brings the mini bar back only when the playlist is not empty. The banner is
     * shown only while the panel is not visible, read after the animated call.
     */
    private fun showPreview(isShow: Boolean = true) {
        disableDrawer(isShow)
        binding.llPlaying.showOrGone(!isShow && RadioPlayUtils.listRadioPlay.isNotEmpty())
        binding.layoutTab.showOrGone(!isShow)
        binding.viewPreview.showOrGoneWithAnimation(isShow)
        showOrHideBanner(!binding.viewPreview.isShow())

        // Opening loads the native ad, pushes 104 for onBack, and refreshes the purchase-dependent
        // views. Closing pops 104 and shows the bottom tab.
        if (isShow) {
            initNativeAdsPreview()
            ScreenTab.addTab(104)
            checkAndUpdateViewPurchase()
        } else {
            ScreenTab.remove(104)
            showBottomTab(true)
        }
    }

    /**
     * Controls of the drive-mode layer. The close button also brings back the bottom tab that the
     * toolbar's drive-mode button hid.
     */
    private fun initDriveMode() {
        binding.layoutDriveMode.apply {
            txtRadioNameDriveMode.isSelected = true
            imgCloseDriveMode.clickSafe {
                showDriveMode(false)
                showBottomTab(true)
            }

            imgPlayDriveMode.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_FAB_PLAY_DRIVE")
                if (!isInternetAvailable(this@MainV2Activity)) {
                    showToast(getString(R.string.internet_not_connected))
                } else {
                    if (binding.txtRadioName.text == getString(R.string.app_name)) {
                        showToast(
                            getString(R.string.no_radio_selected)
                        )
                    } else clickPlay(RadioPlayUtils.position, false)
                }
            }

            imgPreviousDriveMode.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_DAI_TRUOC_DO_DRIVE")
                togglePlayPosition(false)
            }

            imgNextDriveMode.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_DAI_TIEP_THEO_DRIVE")
                togglePlayPosition(true)
            }

            imgVoiceSearchDriveMode.clickSafe {
                TrackingUtils.trackingEventScreen("CLICK_TIM_KIEM_GIONG_NOI")
                showSearchCarMode(true)
            }

            imgRecentDriveMode.clickSafe {
                showRecentCarMode(true)
            }
        }
    }

    /**
     * Keeps the toolbar visible, swaps the drive-mode view in place of the radio view, locks the
     * drawer while drive mode is shown, and pushes or pops 103.
     */
    internal fun showDriveMode(isShow: Boolean = true) {
        binding.llToolbar.show()
        disableDrawer(isShow)
        binding.viewDriveMode.showOrGone(isShow)
        binding.viewRadio.showOrGone(!isShow)
        if (isShow) ScreenTab.addTab(103) else ScreenTab.remove(103)
    }

    /**
     * Each car-mode overlay places a fresh fragment with is_car_mode set to true in its own
     * container and pushes its code. Closing only pops the code and hides the container, and the
     * fragment stays in place until the next open replaces it.
     */
    private fun showSearchCarMode(isShow: Boolean = true) {
        if (isShow) {
            replaceFragment(
                this@MainV2Activity,
                binding.viewSearchCarMode.id,
                SearchRadioFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_car_mode", true)
                    }
                },
                false
            )
            ScreenTab.addTab(102)
        } else {
            ScreenTab.remove(102)
        }
        binding.viewSearchCarMode.showOrGone(isShow)
    }

    private fun showRecentCarMode(isShow: Boolean = true) {
        if (isShow) {
            replaceFragment(
                this@MainV2Activity,
                binding.viewRecentCarMode.id,
                RecentRadioFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_car_mode", true)
                    }
                },
                false
            )
            ScreenTab.addTab(105)
        } else {
            ScreenTab.remove(105)
        }
        binding.viewRecentCarMode.showOrGone(isShow)
    }

    fun showDetailPodcastCarMode(isShow: Boolean = true) {
        if (isShow) {
            replaceFragment(
                this@MainV2Activity,
                binding.viewDetailPodcastCarMode.id,
                DetailPodcastFragment().apply {
                    arguments = Bundle().apply {
                        putBoolean("is_car_mode", true)
                    }
                },
                false
            )
            ScreenTab.addTab(106)
        } else {
            ScreenTab.remove(106)
        }
        binding.viewDetailPodcastCarMode.showOrGone(isShow)
    }

    /**
     * Each drawer item runs its action and then closes the drawer. The version label shows the
     * build's version name.
     */
    private fun initDrawer() {
        binding.apply {
            imgDrawer.clickSafe {
                drawer.openDrawer(GravityCompat.START)
            }

            llMenu.apply {
                imgCloseDrawer.clickSafe {
                    drawer.closeDrawer(GravityCompat.START)
                }

                llShareApp.clickSafe {
                    CommonUtils.shareApp(this@MainV2Activity)
                    TrackingUtils.trackingEventScreen("CLICK_SHARE_APP")
                    drawer.closeDrawer(GravityCompat.START)
                }

                llRateApp.clickSafe {
                    CommonUtils.rateApp(this@MainV2Activity)
                    TrackingUtils.trackingEventScreen("CLICK_RATE_APP")
                    drawer.closeDrawer(GravityCompat.START)
                }

                llPrivacyPolicy.clickSafe {
                    goToPrivacyPolicy()
                    drawer.closeDrawer(GravityCompat.START)
                }

                llMoreApp.clickSafe {
                    CommonUtils.moreApp(this@MainV2Activity)
                    TrackingUtils.trackingEventScreen("CLICK_MY_APP")
                    drawer.closeDrawer(GravityCompat.START)
                }

                txtVersionName.text = BuildConfig.VERSION_NAME
            }
        }
    }

    /**
     * NEW_TASK plus ACTION_VIEW opens the policy page in another app. If no app can handle it, the
     * exception is dropped silently.
     */
    internal fun goToPrivacyPolicy() {
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.action = Intent.ACTION_VIEW
        intent.data =
            Uri.parse("https://docs.example/privacy-policy")
        try {
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * With the default true the drawer is locked closed. Passing false unlocks it.
     */
    private fun disableDrawer(isShow: Boolean = true) {
        binding.apply {
            drawer.setDrawerLockMode(if (isShow) DrawerLayout.LOCK_MODE_LOCKED_CLOSED else DrawerLayout.LOCK_MODE_UNLOCKED)
        }
    }

    /**
     * Back is handled in priority order: an open drawer first, then the overlay on top of
     * ScreenTab, then the exit dialog when isAppBack is set, then the fragment back stack, and
     * finally the exit dialog. With preview (104) pushed over drive mode (103), the first back
     * closes the preview and the second leaves drive mode.
     */
    fun onBack(isAppBack: Boolean = false) {
        if (binding.drawer.isDrawerOpen(GravityCompat.START)) {
            binding.drawer.closeDrawer(GravityCompat.START)
            return
        }
        // Code 101 and codes not listed here fall through to the back-stack and exit handling
        // below.
        when (ScreenTab.lastTab) {
            104 -> {
                showPreview(false)
                return
            }

            102 -> {
                showSearchCarMode(false)
                return
            }

            103 -> {
                showDriveMode(false)
                showBottomTab(true)
                return
            }

            105 -> {
                showRecentCarMode(false)
                return
            }

            106 -> {
                showDetailPodcastCarMode(false)
                return
            }
        }


        if (isAppBack) {
            // The exit dialog's first callback only sends the user to the home screen and leaves
            // playback and this activity alive. The second callback stops the service and
            // finishes.
            dialogExitApp.show(
                {
                    Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let {
                        startActivity(it)
                    }
                }, {
                    quitApp()
                })
            return
        }

        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else {
            dialogExitApp.show(
                {
                    Intent(Intent.ACTION_MAIN).apply {
                        addCategory(Intent.CATEGORY_HOME)
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    }.let {
                        startActivity(it)
                    }
                }, {
                    quitApp()
                })
        }
    }

    /**
     * Playback is stopped through a STOP intent only when the service is running, so quitting does
     * not start a stopped service again. The activity finishes either way.
     */
    private fun quitApp() {
        if (isServiceRunning(PlayerRadioService::class.java)) {
            try {
                val serviceIntent = Intent(this, PlayerRadioService::class.java)
                serviceIntent.action = "com.jalretra.radiokorea.action.STOP"
                startService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        finish()
    }

    /**
     * Compares class names against the running services the system reports. On recent Android
     * versions an app sees only its own services, which is enough to find its own service here.
     */
    private fun isServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
        return manager.getRunningServices(Int.MAX_VALUE).any {
            serviceClass.name == it.service.className
        }
    }

    /**
     * Same as onBack with isAppBack false.
     */
    fun onBackStack() {
        onBack()
    }

    /**
     * Both drive-mode entry points, in the preview and on the toolbar, show or hide together based
     * on the drive-mode setting.
     */
    fun checkShowDriveMode() {
        binding.apply {
            layoutPreview.imgDriveModePreview.showOrGone(sharedPref.isEnableDriveMode())
            imgCarMode.showOrGone(sharedPref.isEnableDriveMode())
        }
    }

    override fun onDestroy() {
        // Releases the observer that initObserverVolume registered. It stays registered for the
        // whole life of the activity.
        contentResolver.unregisterContentObserver(mSettingsContentObserver)
        // The podcast seek bar's updates end with this screen; setIfPlaying starts them in the next.
        seekHandler.removeCallbacks(run)
        super.onDestroy()
        // Guards against destruction before initBillingClient assigned the lateinit client.
        if (::billingClient.isInitialized) {
            billingClient.endConnection()
        }
    }

    /**
     * Chỉnh âm lượng của thiết bị
     */
    private fun initObserverVolume() {
        // Watches all system settings, including descendants, so it fires for many changes besides
        // volume. setCurrentVolume's comparison with previousVolume filters out the callbacks
        // where volume did not change.
        contentResolver.registerContentObserver(
            Settings.System.CONTENT_URI, true,
            mSettingsContentObserver
        )
        mSettingsContentObserver.setOnVolumeChange {
            setCurrentVolume()
        }
    }

    /**
     * Dialog khi nhấn vào sao
     */
    private fun showRateDialog() {
        // The dialog cannot be cancelled by back or an outside touch. Only the five-star button
        // leads to rateApp, which sets the rated flag. Closing leaves the flag unset, so
        // checkShowRateApp keeps asking on later launches.
        val dialog = Dialog(this)
        dialog.setCancelable(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.dialog_rate_app)
        val btn5Star = dialog.findViewById<View>(R.id.btn5StareRate)
        btn5Star.setOnClickListener {
            rateApp()
            dialog.dismiss()
        }
        val btnClose = dialog.findViewById<View>(R.id.IV_Close)
        btnClose.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * The rated flag is stored before any store intent starts. The market URI is tried first. If
     * no app handles it, the web store page is opened, and that second start is not wrapped in a
     * try.
     */
    private fun rateApp() {
        sharedPref.setRated(true)
        val uri = Uri.parse("market://details?id=$packageName")
        val goToMarket = Intent(Intent.ACTION_VIEW, uri)
        goToMarket.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        goToMarket.addFlags(
            Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
        )
        try {
            startActivity(goToMarket)
        } catch (e: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=$packageName")
                )
            )
        }
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // A successful update goes to handlePurchases. ITEM_ALREADY_OWNED re-queries purchases and
        // sets bought from whether any came back. A cancel clears bought. Other codes only show
        // the error message if the activity is not finishing.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            billingClient.queryPurchasesAsync(
                PurchaseHelper.queryPurchasesInAppParams
            ) { _, purchases1 ->
                if (purchases1.isNotEmpty()) {
                    handlePurchases(purchases1)
                    sharedPref.setBought(true)
                    checkAndUpdateViewPurchase()

                } else {
                    sharedPref.setBought(false)
                    checkAndUpdateViewPurchase()
                }
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            sharedPref.setBought(false)
            checkAndUpdateViewPurchase()
        } else {
            if (!isFinishing) {
                Toast.makeText(
                    this, "Error " + billingResult.debugMessage,
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }

    /**
     * The remove-ads icon and the preview banner show only for non-buyers. The native container
     * shows only for non-buyers, with the remote flag on and an ad already loaded, and is hidden
     * in every other case.
     */
    private fun checkAndUpdateViewPurchase() {
        // show view remove ads
        binding.imgPremium.showOrGone(!sharedPref.bought())
        binding.layoutPreview.layoutRemoveAds.showOrGone(!sharedPref.bought())

        // show native ads
        if (!sharedPref.bought() && RemoteConfigUtil.isShowNative() && (nativeAdPlayScreen != null)) {
            binding.layoutPreview.layoutNativeAd.root.show()
        } else {
            binding.layoutPreview.layoutNativeAd.root.gone()
        }
    }

    /**
     * Wraps the asynchronous product lookup so that initiatePurchase receives the result and the
     * list through its listener.
     */
    private fun queryProductDetail(listener: QueryProductStoreListener) {
        billingClient.queryProductDetailsAsync(
            PurchaseHelper.queryProductDetailsInAppParams
        ) { billingResult: BillingResult, productsDetails: List<ProductDetails>? ->
            listener.onQueryFinish(billingResult, productsDetails)
        }
    }

    /**
     * Only the first product returned is offered. A null list, an empty list or a failed query
     * shows a toast when the activity is not finishing, and no flow starts.
     */
    private fun initiatePurchase() {
        billingClient.isFeatureSupported("fff")
        queryProductDetail(object : QueryProductStoreListener {
            override fun onQueryFinish(
                billingResult: BillingResult,
                productsDetails: List<ProductDetails>?
            ) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (productsDetails != null) {
                        if (productsDetails.isNotEmpty()) {
                            val productDetailsParamsList = arrayListOf(
                                BillingFlowParams.ProductDetailsParams.newBuilder()
                                    .setProductDetails(productsDetails[0])
                                    .build()
                            )

                            val billingParams = BillingFlowParams.newBuilder()
                                .setProductDetailsParamsList(productDetailsParamsList)
                                .build()

                            // Launch the billing flow
                            billingClient.launchBillingFlow(this@MainV2Activity, billingParams)
                        } else {
                            if (!isFinishing) {
                                Toast.makeText(
                                    this@MainV2Activity,
                                    "Purchase Item not Found",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                        }
                    } else {
                        if (!isFinishing) {
                            Toast.makeText(
                                this@MainV2Activity,
                                "Purchase Item not Found",
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else {
                    if (!isFinishing) {
                        Toast.makeText(
                            this@MainV2Activity,
                            " Error " + billingResult.debugMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        })
    }

    /**
     * Each purchase is matched by its first product id and state. A signature that fails to verify
     * clears bought and returns, so any later purchases in the list are not handled.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {
            if (purchase.products[0] == "xoa_quang_cao_radio_korea" && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                // Grant entitlement to the user.
                val base64Key = purchase.originalJson
                val signature = purchase.signature
                val verified = verifyValidSignature(base64Key, signature)
                if (!verified) {
                    sharedPref.setBought(false)
                    Toast.makeText(this, resources.getString(R.string.invalid_pur), Toast.LENGTH_LONG)
                        .show()
                    return
                }
                // Only unacknowledged purchases get acknowledged, and the result callback is
                // empty. The screen then marks bought and restarts from SplashActivity in a
                // cleared task so every screen is rebuilt without ads. An already acknowledged
                // purchase changes nothing here beyond the flag the caller set.
                if (!purchase.isAcknowledged) {
                    val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchase.purchaseToken)
                        .build()
                    billingClient.acknowledgePurchase(
                        acknowledgePurchaseParams
                    ) { }
                    TrackingUtils.trackingEventScreen("DA_XOA_ADS")
                    sharedPref.setBought(true)
                    startActivity(
                        Intent(
                            this,
                            SplashActivity::class.java
                        )
                            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    )
                    finish()
                }
            } else if (purchase.products[0] == "xoa_quang_cao_radio_korea" && purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Toast.makeText(this, resources.getString(R.string.pending_order), Toast.LENGTH_LONG)
                    .show()
            } else if (purchase.products[0] == "xoa_quang_cao_radio_korea" && purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                Toast.makeText(this, resources.getString(R.string.purchase_unknow), Toast.LENGTH_LONG)
                    .show()
            }
        }
    }

    /**
     * Checks the purchase JSON against its signature with the license key stored in resources. An
     * IOException counts as not verified, and other exceptions reach the caller.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            val base64Key = resources.getString(R.string.play_console_license_key)
            Security.verifyPurchase(base64Key, signedData, signature)
        } catch (e: IOException) {
            e.printStackTrace()
            return false
        }
    }

    /**
     * Starts the purchase flow. When the client is not ready, a new client replaces the field and
     * the flow starts only after its setup reports OK. Otherwise an error toast is shown.
     */
    internal fun consume() {
        if (billingClient.isReady) {
            initiatePurchase()
        } else {
            billingClient = PurchaseHelper.initBillingClient(this, this)
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult0: BillingResult) {
                    if (billingResult0.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The billing client is ready. You can query purchases here.
                        initiatePurchase()
                    } else {
                        Toast.makeText(
                            this@MainV2Activity, "Error "
                                    + billingResult0.debugMessage, Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                override fun onBillingServiceDisconnected() {

                }
            })
        }
    }

    /**
     * On success the formatted one-time price of the matching product is stored in
     * RadioUtils.pricePurchase. A failure or a missing offer leaves the stored price as it was.
     */
    private fun getPricePurchase() {
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
            .setProductList(
                ImmutableList.of(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId("xoa_quang_cao_radio_korea")
                        .setProductType(BillingClient.ProductType.INAPP)
                        .build()
                )
            )
            .build()
        billingClient.queryProductDetailsAsync(queryProductDetailsParams) { billingResult,
                                                                            productDetailsList ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                productDetailsList.firstOrNull { product ->
                    product.productId == "xoa_quang_cao_radio_korea"
                }?.let { product ->
                    product.oneTimePurchaseOfferDetails?.formattedPrice?.let {
                        RadioUtils.pricePurchase = it
                    }
                }
            }
        }
    }

    /**
     * Sends a consume request for every purchase token and logs each response. It then clears
     * bought and refreshes the views right away, without waiting for those responses.
     */
    private fun consumePurchaseResult(
        activity: MainV2Activity,
        productDetails: BillingResult,
        list: List<Purchase>
    ) {
        for (purchase in list) {
            val consumeParams = PurchaseHelper.getConsumeParams(purchase.purchaseToken)
            activity.billingClient.consumeAsync(
                consumeParams
            ) { billingResult, s ->
                Log.d(
                    "devlog",
                    "onConsumeResponse: $billingResult - $s"
                )
            }
        }
        activity.sharedPref.setBought(false)
        activity.checkAndUpdateViewPurchase()
    }

    private fun consumePurchase() {}

    /**
     * Both members are static, so stepTab is shared by every instance of this activity and
     * survives recreation until onCreate resets it.
     */
    companion object {
        const val ACTION_NETWORK_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE"

        var stepTab = MainStep.StepOne
    }

    /**
     * Callback that queryProductDetail uses to hand the billing result and the possibly null
     * product list to its caller.
     */
    interface QueryProductStoreListener {
        fun onQueryFinish(
            billingResult: BillingResult,
            productsDetails: List<ProductDetails>?
        )
    }
}
