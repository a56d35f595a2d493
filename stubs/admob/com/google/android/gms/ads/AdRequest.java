// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served here: no ad server
// answers, so every ad load fails through its callback and nothing is shown.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
