/*
 * A stack of open overlay codes with no duplicates: addTab pushes a code or moves it to the top,
 * remove drops it from anywhere, and lastTab looks at the top. E.g. adding 101, 103 and 101 leaves
 * [103, 101], so lastTab is 101.
 */
package com.jalretra.radiokorea.utils.data

/**
 * The overlays open in MainV2Activity, in the order they opened: 101 the radio tab (the root), 102
 * car-mode search, 103 drive mode, 104 the player preview, 105 car-mode recent, 106 car-mode
 * podcast detail. onBack closes lastTab first.
 */
object ScreenTab {
    private val listTab = mutableListOf<Int>()

    /** The most recently opened overlay still open, or 0 when none is. */
    val lastTab: Int
        get() = listTab.lastOrNull() ?: 0

    /** An overlay opened again moves to the top instead of being listed twice. */
    fun addTab(tab: Int) {
        // remove takes the value, not an index, since Kotlin names the index form removeAt; a code
        // not in the list is ignored.
        listTab.remove(tab)
        listTab.add(tab)
    }

    fun remove(tab: Int) {
        listTab.remove(tab)
    }
}
