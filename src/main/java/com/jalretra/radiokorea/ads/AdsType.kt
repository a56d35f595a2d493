/*
 * Ad formats, each carrying the string key held in type.
 */
package com.jalretra.radiokorea.ads

enum class AdsType(val type: String) {
    OpenAppAds("open_app_ads"),
    NativeAds("native_ads"),
    InterAdmobAds("inter_admob_ads"),
    InterMaxAds("inter_max_ads"),
    BannerAds("banner_ads")
}
