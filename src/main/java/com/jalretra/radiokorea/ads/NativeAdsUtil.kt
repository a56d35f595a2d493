/*
 * Loads native ads and fills the two small native layouts with one. loadNativeAds hands each ad to
 * onLoaded, or calls onFailed on a load error. populateNativeAdViewSmall then writes the headline
 * and call to action into the layout picked by the binding's type and attaches the ad to its
 * NativeAdView.
 */
package com.jalretra.radiokorea.ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.TextView

import androidx.viewbinding.ViewBinding

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.MyApplication
import com.jalretra.radiokorea.databinding.LayoutNativeAds2SmallBinding
import com.jalretra.radiokorea.databinding.LayoutNativeAdsPreviewBinding
import com.jalretra.radiokorea.utils.ex.gone
import com.jalretra.radiokorea.utils.ex.show

object NativeAdsUtil {

    fun loadNativeAds(context: Context, onLoaded: (NativeAd) -> Unit, onFailed: () -> Unit) {
        // Each loaded ad goes straight to onLoaded and nothing is kept here, so the caller holds
        // it.
        AdLoader.Builder(context, AppSetup.ADMOB_NATIVE_UNIT_ID_1)
            .forNativeAd { onLoaded(it) }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    Log.w(MyApplication.TAG, "loadNativeAds: $error")
                    onFailed()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Fills a small native layout (list rows, exit dialog, player preview) with the ad and shows its
     * content in place of the background. A null ad leaves the layout as it is.
     */
    fun populateNativeAdViewSmall(nativeAd: NativeAd?, adView: NativeAdView, binding: ViewBinding?) {
        if (nativeAd == null) return
        // Any other binding, or null, fills no text, yet the ad is still set on adView below.
        when (binding) {
            is LayoutNativeAds2SmallBinding -> binding.run {
                fill(nativeAd, adHeadLine, adCallToAction, layoutBase, background)
            }

            is LayoutNativeAdsPreviewBinding -> binding.run {
                fill(nativeAd, adHeadLine, adCallToAction, layoutBase, background)
            }
        }
        // Registers the ad with its view after the texts are in place.
        adView.setNativeAd(nativeAd)
    }

    /**
     * A null headline or call to action leaves that text empty.
     */
    private fun fill(nativeAd: NativeAd, headline: TextView, callToAction: TextView, base: View, background: View) {
        headline.text = nativeAd.headline
        callToAction.text = nativeAd.callToAction
        base.show()
        background.gone()
    }
}
