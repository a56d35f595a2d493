// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served here: no ad server
// answers, so every ad load fails through its callback and nothing is shown.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }

    /** The answer to every load here. */
    public static LoadAdError noFill(String adUnitId) {
        // The SDK has no such factory method.
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad server for " + adUnitId);
    }
}
