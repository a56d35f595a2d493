/*
 * Holds playback state as plain fields that any class can read and change; nothing here
 * synchronises them.
 */
package com.jalretra.radiokorea.utils.data

import com.google.android.exoplayer2.ExoPlayer
import com.jalretra.radiokorea.network.RadioModel

/**
 * The play queue shared by the screens and PlayerRadioService: the stations, the index playing,
 * whether it plays, whether it is a radio (true) or a podcast episode, and the one player. Java
 * reads these as static fields.
 */
object RadioPlayUtils {
    /**
     * The list object never changes but its contents do, and position indexes into it.
     */
    @JvmField
    val listRadioPlay = ArrayList<RadioModel>()

    @JvmField
    var position = 0

    @JvmField
    var is_playing = false

    @JvmField
    var radio_type = true

    /** Null until PlayerRadioService creates it. */
    @JvmField
    var simpleExoPlayer: ExoPlayer? = null
}
