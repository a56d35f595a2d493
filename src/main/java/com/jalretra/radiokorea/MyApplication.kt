/*
 * Sets up the process once and runs the app-open ad flow. onCreate prepares DatabaseUtils and,
 * from Android 8.0 on, the reminder notification channel. initAds preloads an app-open ad into
 * appOpenAd and a native ad into the companion's nativeAd. showAdIfAvailable then takes the held
 * app-open ad, or loads one first, and ends every call with one listener callback.
 */
package com.jalretra.radiokorea

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import com.jalretra.radiokorea.ads.NativeAdsUtil
import com.jalretra.radiokorea.database.DatabaseUtils

class MyApplication : Application() {

    /**
     * At most one loaded app-open ad. loadOpenAd fills it and showAdIfAvailable empties it just
     * before showing, so the same ad is never shown twice.
     */
    private var appOpenAd: AppOpenAd? = null

    override fun onCreate() {
        super.onCreate()
        DatabaseUtils.init(this)
        // TodayNotification posts the daily reminders to this channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels exist only from API 26. Creating one whose ID already exists keeps the
            // user's settings for it, so running this on every launch changes nothing the user
            // chose.
            getSystemService(NotificationManager::class.java)?.createNotificationChannel(
                NotificationChannel(REMINDER_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
            )
        }
    }

    /**
     * Preloads the app-open ad and the native ad that the player preview takes once.
     */
    fun initAds() {
        // The result is ignored here; a failed load is only logged.
        loadOpenAd(this) {}
        // A held native ad is kept rather than replaced. A new one is stored and marked as not yet
        // taken, while a failed load leaves nativeAd null so the next call tries again.
        if (nativeAd == null) {
            NativeAdsUtil.loadNativeAds(this, {
                nativeAd = it
                nativeUsing = false
            }, {})
        }
    }

    /**
     * Shows the app-open ad, loading it first when none is held. The listener hears
     * onShowAdComplete after the ad, or onShowFailed when there is none (also while the app itself
     * has sent the user elsewhere, CHECK_INTER_SHOW), so the caller always goes on.
     */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        if (CHECK_INTER_SHOW) return listener.onShowFailed()
        // With nothing held, one is loaded and this method runs again to show it. The retry finds
        // appOpenAd filled and checks CHECK_INTER_SHOW once more.
        val ad = appOpenAd ?: return loadOpenAd(activity) { loaded ->
            if (loaded) showAdIfAvailable(activity, listener) else listener.onShowFailed()
        }
        // Emptied before show so that a later call fetches a fresh ad.
        appOpenAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() = listener.onShowAdComplete()

            override fun onAdFailedToShowFullScreenContent(error: AdError) = listener.onShowFailed()
        })
        ad.show(activity)
    }

    private fun loadOpenAd(context: Context, onResult: (Boolean) -> Unit) {
        AppOpenAd.load(context, AppSetup.ADMOB_OPEN_ADS_UNIT_ID_1, AdRequest.Builder().build(),
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    onResult(true)
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(TAG, "loadOpenAd: $error")
                    onResult(false)
                }
            })
    }

    interface OnShowAdCompleteListener {
        fun onShowAdComplete()
        fun onShowFailed()
    }

    companion object {
        const val TAG = "MyApplication"
        /**
         * Changing this ID makes a new channel, and the user's settings on the old one no longer
         * apply.
         */
        private const val REMINDER_CHANNEL_ID = "notify_radio_abc"

        /**
         * Set while the app itself sends the user to another screen (system settings), cleared on
         * return.
         */
        var CHECK_INTER_SHOW = false

        /**
         * The preloaded native ad, and whether a screen has taken it.
         */
        var nativeAd: NativeAd? = null
        var nativeUsing = false
    }
}
