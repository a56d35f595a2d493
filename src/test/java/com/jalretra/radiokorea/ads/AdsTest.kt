/*
 * Checks that the ad helpers fall back to the caller's callbacks when nothing can be shown: the
 * interstitial path runs the action itself, the app-open path reports onShowFailed, and the reward
 * path reports failure without unlocking. All of this happens synchronously, so each assertion
 * follows its call directly.
 */
package com.jalretra.radiokorea.ads

import android.app.Activity
import com.jalretra.radiokorea.MyApplication
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** No ad is served here: an unpaid user's actions still run, and no watched-ad unlock happens. */
@RunWith(RobolectricTestRunner::class)
class AdsTest {
    /**
     * A plain Activity is enough, because the helpers only need an activity to show on.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

    @Test
    fun failedInterstitialAndAppOpenAdStillRunTheAction() {
        var ran = 0
        showInter(activity) { ran++ }
        // Checked straight after the call: the action has already run by the time showInter
        // returns.
        assertEquals(1, ran)

        (RuntimeEnvironment.getApplication() as MyApplication).showAdIfAvailable(activity,
            object : MyApplication.OnShowAdCompleteListener {
                override fun onShowAdComplete() {}
                override fun onShowFailed() { ran++ }
            })
        assertEquals(2, ran)
    }

    @Test
    fun rewardWithoutAnAdUnlocksNothing() {
        var unlocked = false
        var failed = false
        showReward(activity, { unlocked = true }, { failed = true })
        // Comparing the two flags as one pair reports both values in a single failure message.
        assertEquals(false to true, unlocked to failed)
    }
}
