// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served here: no ad server
// answers, so every ad load fails through its callback and nothing is shown.
package com.google.android.gms.ads;

public final class AdSize {
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
