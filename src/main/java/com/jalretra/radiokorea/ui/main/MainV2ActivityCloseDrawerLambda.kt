/*
 * Closes the start-side drawer of the given DrawerLayout each time this function object is
 * invoked.
 */
package com.jalretra.radiokorea.ui.main

import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

internal class MainV2ActivityCloseDrawerLambda(
    private val drawerLayout: DrawerLayout
) : () -> Unit {
    override fun invoke() {
        drawerLayout.closeDrawer(GravityCompat.START)
    }
}
