package com.jalretra.radiokorea.custom

/**
 * Callback reporting the switch state after each on/off change.
 */
interface OnSwitchStateChangeListener {
    /**
     * Invoked when the switch is turned on/off
     *
     * @param isOn boolean. true if the switch used to represent the model is on; false otherwise
     */
    fun onSwitchStateChange(isOn: Boolean)
}
