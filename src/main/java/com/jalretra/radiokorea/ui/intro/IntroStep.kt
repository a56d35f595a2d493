/*
 * Names the three intro pages by pager index, with a lookup that falls back on bad positions and a
 * page count of 3.
 */
package com.jalretra.radiokorea.ui.intro

enum class IntroStep(val position: Int) {
    StepOne(0), StepTwo(1), StepThree(2);

    companion object {
        fun getStepByPosition(position: Int): IntroStep {
            // Out-of-range positions, including negatives, give StepOne.
            return entries.getOrNull(position) ?: StepOne
        }

        fun getStepCount(): Int {
            return entries.count()
        }
    }
}
