/*
 * Callback for when no reward ad can be shown, which posts a retry toast on the main dispatcher.
 */
package com.jalretra.radiokorea.ui.main

import androidx.lifecycle.lifecycleScope
import com.jalretra.radiokorea.utils.ex.showToast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AdsUnavailableAction(
    private val activity: MainV2Activity,
) : () -> Unit {
    override fun invoke() {
        // Skips the toast once the activity is finishing.
        if (!activity.isFinishing) {
            activity.lifecycleScope.launch(Dispatchers.Main) {
                activity.showToast("Reward ads is not available, retry later...")
            }
        }
    }
}
