/*
 * Forwards each content-change notification, dispatched through the given Handler, to one optional
 * callback along with its selfChange flag; if no callback is set, changes are ignored.
 */
package com.jalretra.radiokorea.custom

import android.database.ContentObserver
import android.os.Handler

class SettingsContentObserver(
    handler: Handler
) : ContentObserver(handler) {

    private var onChangeVolume: ((Boolean) -> Unit)? = null

    /**
     * A later call replaces the previous callback, and passing null stops forwarding.
     */
    fun setOnVolumeChange(changeVolume: ((Boolean) -> Unit)? = null) {
        onChangeVolume = changeVolume
    }

    override fun deliverSelfNotifications(): Boolean {
        return super.deliverSelfNotifications()
    }

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        onChangeVolume?.invoke(selfChange)
    }
}
