/*
 * Answers the ad and timing switches the rest of the app asks for, mostly by passing Config values
 * through; the reward and interstitial-delay answers are fixed in code.
 */
package com.jalretra.radiokorea.utils

import com.jalretra.radiokorea.Config

/**
 * No remote-config service is served here: these are the app's own values, from Config where it
 * holds them. Ads stay on, so no premium feature opens without a purchase or a watched ad.
 */
object RemoteConfigUtil {
    fun isShowBannerAd() = Config.ENABLE_ADMOB_BANNER_ADS

    fun isShowInter() = Config.ENABLE_ADMOB_INTERSTITIAL_ADS_ON_CATEGORY

    /**
     * Read by executeList to decide whether a native ad row is added.
     */
    fun isShowNative() = Config.ENABLE_ADMOB_NATIVE_AD_ON_CLOSE_DIALOG

    /**
     * Must stay true: with rewards off, showReward runs the unlock without an ad.
     */
    fun isShowReward() = true

    /**
     * Seconds between two interstitials.
     */
    fun timeDelayInter() = 30

    /**
     * Seconds the splash counts down.
     */
    fun timeLoadingSplash() = Config.SPLASH_DURATION / 1000
}
