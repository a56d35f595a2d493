/*
 * Backs a ViewPager2 with intro pages: IntroStep sets the page count and maps each position to the
 * step whose fragment is built.
 */
package com.jalretra.radiokorea.ui.intro

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class TabIntroAdapter(
    fm: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fm, lifecycle) {
    override fun getItemCount(): Int = IntroStep.getStepCount()

    override fun createFragment(position: Int): Fragment {
        // With no else branch, each new step needs its own fragment here.
        return when (IntroStep.getStepByPosition(position)) {
            IntroStep.StepOne -> IntroFragment1()
            IntroStep.StepTwo -> IntroFragment2()
            IntroStep.StepThree -> IntroFragment3()
        }
    }
}
