/*
 * Waits half a second, then resets the global CHECK_INTER_SHOW flag to false.
 */
package com.jalretra.radiokorea.ui.main

import com.jalretra.radiokorea.MyApplication

import kotlinx.coroutines.delay

internal suspend fun clearInterShowAfterDelay() {
    delay(500)
    MyApplication.CHECK_INTER_SHOW = false
}
