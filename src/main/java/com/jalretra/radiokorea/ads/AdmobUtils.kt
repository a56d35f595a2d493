/*
 * One process-wide instance loads, holds and shows one interstitial and one rewarded ad, and
 * places banners. initInter or loadReward fills a slot, and a show method takes the ad out, starts
 * the next load and routes the ad's end through showCallback into finish. finish consumes the
 * single pending listener, so callers set the listener first and then call a show method.
 */
package com.jalretra.radiokorea.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.ViewGroup

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.MyApplication
import com.jalretra.radiokorea.utils.ex.gone

/**
 * Holds the loaded interstitial and rewarded ads for the whole process. Each show ends in one call
 * to the listener set before it: onDone once the ad was watched (for a rewarded ad, only if the
 * reward was earned), onFailed when no ad was loaded or it could not be shown, so the caller's
 * action still runs. A show always starts loading the next ad.
 */
class AdmobUtils private constructor() {

    interface AdmobUtilListener {
        fun onDone()
        fun onFailed()
    }

    /**
     * Each slot holds at most one ready ad; null means none has loaded yet or it was taken for
     * showing.
     */
    private var interstitialAd: InterstitialAd? = null
    private var rewardedAd: RewardedAd? = null
    /**
     * Only one listener waits at a time. Setting another before a show ends replaces the first,
     * which is then never called.
     */
    private var listener: AdmobUtilListener? = null

    fun setAdmobUtilListener(listener: AdmobUtilListener) {
        this.listener = listener
    }

    fun initInter(context: Context) {
        if (interstitialAd != null) return
        InterstitialAd.load(context, AppSetup.ADMOB_INTER_UNIT_ID_1, AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    interstitialAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(MyApplication.TAG, "initInter: $error")
                }
            })
    }

    fun loadReward(context: Context) {
        if (rewardedAd != null) return
        RewardedAd.load(context, AppSetup.ADMOB_REWARD_UNIT_ID, AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdLoaded(ad: RewardedAd) {
                    rewardedAd = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(MyApplication.TAG, "loadReward: $error")
                }
            })
    }

    fun showInterAdmob(activity: Activity) {
        val ad = interstitialAd
        // The ad is taken and the slot emptied before initInter runs, because initInter does
        // nothing while the slot is full and the next ad would not start loading.
        interstitialAd = null
        initInter(activity)
        // With nothing loaded the listener hears onFailed at once, while the load just started
        // serves a later show.
        if (ad == null) return finish(false)
        // covers the moment before the interstitial appears
        val loading = DialogLoadingInter(activity).apply { show() }
        // A dismissed interstitial always counts as done.
        ad.setFullScreenContentCallback(showCallback(loading) { true })
        ad.show(activity)
    }

    fun showRewardAds(activity: Activity) {
        val ad = rewardedAd
        rewardedAd = null
        loadReward(activity)
        if (ad == null) return finish(false)
        // The reward callback sets this during the show, and it is read at dismissal. Closing a
        // rewarded ad before the reward leaves it false, so the listener hears onFailed.
        var earned = false
        ad.setFullScreenContentCallback(showCallback { earned })
        ad.show(activity) { earned = true }
    }

    /**
     * The banner goes into container; when no banner loads the container is hidden.
     */
    fun showBannerCollapsibleBottom(activity: Activity, container: ViewGroup, adUnitId: String) {
        val adView = AdView(activity)
        adView.setAdSize(AdSize.BANNER)
        adView.setAdUnitId(adUnitId)
        adView.setAdListener(object : AdListener() {
            override fun onAdFailedToLoad(error: LoadAdError) {
                Log.w(MyApplication.TAG, "showBannerCollapsibleBottom: $error")
                container.gone()
            }
        })
        // Clears any earlier banner in the container before adding this call's new AdView.
        container.removeAllViews()
        container.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    /**
     * Dismissal reports isDone() as read at that moment, while a failed show always reports false.
     * The loading dialog, when given, is hidden on both paths.
     */
    private fun showCallback(loading: DialogLoadingInter? = null, isDone: () -> Boolean) = object : FullScreenContentCallback() {
        override fun onAdDismissedFullScreenContent() {
            loading?.hide()
            finish(isDone())
        }

        override fun onAdFailedToShowFullScreenContent(error: AdError) {
            loading?.hide()
            finish(false)
        }
    }

    private fun finish(done: Boolean) {
        // With no listener the outcome is dropped. Clearing it before the call means one listener
        // hears at most one outcome, even if onDone starts another show.
        val current = listener ?: return
        listener = null
        if (done) current.onDone() else current.onFailed()
    }

    companion object {
        @Volatile
        private var instance: AdmobUtils? = null

        /**
         * The volatile read skips the lock once an instance exists, and the second check inside
         * the lock keeps two threads from each creating one.
         */
        fun getInstance(@Suppress("UNUSED_PARAMETER") context: Context): AdmobUtils =
            instance ?: synchronized(this) { instance ?: AdmobUtils().also { instance = it } }
    }
}
