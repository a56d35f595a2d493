// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served here: no ad server
// answers, so every ad load fails through its callback and nothing is shown.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
