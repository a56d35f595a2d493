/*
 * Flips the start-side drawer on each invocation: it closes it when open and otherwise opens it.
 */
package com.jalretra.radiokorea.ui.main

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

internal class MainV2ActivityToggleDrawerLambda(
    private val drawerLayout: DrawerLayout
) : () -> Unit {
    override fun invoke() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START)
        else
            drawerLayout.openDrawer(GravityCompat.START)
    }
}
