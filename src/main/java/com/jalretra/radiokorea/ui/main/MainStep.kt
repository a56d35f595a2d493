/*
 * Three main steps with page positions, plus position lookup and count.
 */
package com.jalretra.radiokorea.ui.main

enum class MainStep(val position: Int) {
    StepOne(0), StepTwo(1), StepThree(2);

    companion object {
        fun getStepByPosition(position: Int): MainStep {
            // Indexes by entry order, not position; out-of-range input such as -1 gives StepOne.
            return entries.getOrNull(position) ?: StepOne
        }
    
        fun getStepCount(): Int {
            return entries.count()
        }
    }
}
