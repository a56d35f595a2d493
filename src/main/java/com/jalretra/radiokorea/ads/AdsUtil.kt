package com.jalretra.radiokorea.ads

import com.google.android.gms.ads.nativead.NativeAd

object AdsUtil {
    /**
     * 0 means no interstitial has been shown yet in this process.
     */
    var lastTimeShowInter = 0L
    var isChangeDarkMode = false
    var mapNativeAd = mutableMapOf<Int, NativeAd>()
}
