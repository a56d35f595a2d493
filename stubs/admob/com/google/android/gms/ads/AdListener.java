// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served here: no ad server
// answers, so every ad load fails through its callback and nothing is shown.
package com.google.android.gms.ads;

/**
 * The real AdListener also has onAdLoaded, onAdClicked and other callbacks.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(LoadAdError error) {
    }
}
