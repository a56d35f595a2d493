// Stand-in for Google Mobile Ads (AdMob, com.google.android.gms.ads), which is not served here: no ad server
// answers, so every ad load fails through its callback and nothing is shown.
package com.google.android.gms.ads.rewarded;

/** The reward a watched ad grants; the app reads none of its content. */
public interface RewardItem {
}
