/*
 * Maps each radio tab position to a step, and any position outside the four entries falls back to
 * StepOne.
 */
package com.jalretra.radiokorea.ui.radio

enum class RadioStep(val position: Int) {
    StepOne(0),
    StepTwo(1),
    StepThree(2),
    StepFour(3);

    companion object{
        fun getStepByPosition(position: Int): RadioStep {
            // getOrElse uses the entries list index, which matches each position value here, so -1
            // or 7 returns StepOne.
            return RadioStep.entries.getOrElse(position){
                StepOne
            }

        }

        fun getStepCount(): Int {
            return RadioStep.entries.size
        }
    }
}
