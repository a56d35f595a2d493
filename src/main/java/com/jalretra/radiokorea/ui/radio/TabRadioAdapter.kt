/*
 * Supplies the radio pager's pages, building a new fragment for each position through RadioStep.
 * The page count is the number of RadioStep entries. Because the when below is exhaustive, adding
 * an enum constant will not compile until it gets a fragment branch.
 */
package com.jalretra.radiokorea.ui.radio

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalretra.radiokorea.ui.radio.favorite.FavoriteRadioFragment
import com.jalretra.radiokorea.ui.radio.local.LocalRadioFragment
import com.jalretra.radiokorea.ui.radio.recent.RecentRadioFragment
import com.jalretra.radiokorea.ui.radio.topradio.TopRadioFragment

class TabRadioAdapter(fm: FragmentManager, lifecycle: Lifecycle): FragmentStateAdapter(fm,lifecycle) {
    override fun getItemCount() = RadioStep.getStepCount()

    override fun createFragment(position: Int): Fragment {
        // The pager only requests positions below getItemCount, so the StepOne fallback is not
        // reached from here.
        val step = RadioStep.getStepByPosition(position)
        return when(step) {
            RadioStep.StepOne -> LocalRadioFragment()
            RadioStep.StepTwo -> TopRadioFragment()
            RadioStep.StepThree -> RecentRadioFragment()
            RadioStep.StepFour -> FavoriteRadioFragment()
        }
    }
}
