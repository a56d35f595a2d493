/*
 * Gates interstitial and rewarded ads behind purchase status, remote config flags and, for
 * interstitials, a cooldown, then hands control back through callbacks. AdsUtil holds process-wide
 * state; lastTimeShowInter is read by isPassCampingInter and written only after a finished
 * interstitial.
 */
package com.jalretra.radiokorea.ads

import android.app.Activity
import android.content.Context

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.nativead.NativeAd
import com.jalretra.radiokorea.enumz.ItemType
import com.jalretra.radiokorea.utils.RemoteConfigUtil
import com.jalretra.radiokorea.utils.SharedPref

object AdsUtil {
    /**
     * 0 means no interstitial has finished since the process started, which lets the first one
     * through.
     */
    var lastTimeShowInter = 0L
    var isChangeDarkMode = false
    var mapNativeAd = mutableMapOf<Int, NativeAd>()
}

/**
 * Example: with a 30-second delay, an ad finished at time T blocks others until T + 30000 ms.
 */
fun isPassCampingInter() =
    AdsUtil.lastTimeShowInter == 0L || System.currentTimeMillis() - AdsUtil.lastTimeShowInter >= RemoteConfigUtil.timeDelayInter() * 1000L


/**
 * Each early return runs action at once; otherwise action runs when the ad finishes or fails, and
 * only a finished ad restarts the cooldown.
 */
fun showInter(activity: Activity, action: () -> Unit): Unit = with(activity) {
    if (SharedPref(this).bought()) {
        action()
        return
    }

    if (!RemoteConfigUtil.isShowInter()) {
        action()
        return
    }

    if (!isPassCampingInter()) {
        action()
        return
    }

    // The listener is set before showing so the shared instance reports this call's outcome.
    AdmobUtils.getInstance(this).setAdmobUtilListener(object : AdmobUtils.AdmobUtilListener {
        override fun onDone() {
            AdsUtil.lastTimeShowInter = System.currentTimeMillis()
            action()
        }

        override fun onFailed() {
            action()
        }
    })

    AdmobUtils.getInstance(this).showInterAdmob(this)

}

fun RecyclerView.setGridLayoutManagerIncludeAds(
    context: Context,
    spanCount: Int,
    adapter: RecyclerView.Adapter<*>
) {
    val adsViewType = ItemType.Ads.id
    val layoutManager = GridLayoutManager(context, spanCount)
    layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int {
            // Ad rows span the full width; every other row takes one column.
            return if (adapter.getItemViewType(position) == adsViewType) spanCount else 1
        }
    }
    this.layoutManager = layoutManager
    this.adapter = adapter
}

fun RecyclerView.setGridLayoutManager(
    context: Context,
    spanCount: Int,
    adapter: RecyclerView.Adapter<*>
) {
    val layoutManager = GridLayoutManager(context, spanCount)
    this.layoutManager = layoutManager
    this.adapter = adapter
}

/**
 * Unlike showInter, a failed show calls onFailedToShow instead of action, and no cooldown applies.
 */
fun showReward(activity: Activity, action: () -> Unit, onFailedToShow: () -> Unit): Unit = with(activity) {
    if (SharedPref(this).bought()) {
        action()
        return
    }

    if (!RemoteConfigUtil.isShowReward()) {
        action()
        return
    }

    AdmobUtils.getInstance(this).setAdmobUtilListener(object : AdmobUtils.AdmobUtilListener {
        override fun onDone() {
            action()
        }

        override fun onFailed() {
            onFailedToShow()
        }
    })

    AdmobUtils.getInstance(this).showRewardAds(this)

}
