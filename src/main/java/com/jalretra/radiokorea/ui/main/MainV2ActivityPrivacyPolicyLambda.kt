/*
 * Handles the privacy-policy menu item: it logs a CLICK_PRIVACY_POLICY event, closes the start
 * drawer, then has the activity open the privacy policy.
 */
package com.jalretra.radiokorea.ui.main

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import com.jalretra.radiokorea.ads.TrackingUtils

internal class MainV2ActivityPrivacyPolicyLambda(
    private val drawerLayout: DrawerLayout,
    private val activity: MainV2Activity
) : () -> Unit {
    override fun invoke() {
        TrackingUtils.trackingEventScreen("CLICK_PRIVACY_POLICY")
        drawerLayout.closeDrawer(GravityCompat.START)
        activity.goToPrivacyPolicy()
    }
}
