/*
 * Shared LiveData that carries playback events to any observer; setValue must run on the main
 * thread, and postValue serves other threads.
 */
package com.jalretra.radiokorea.utils.data

import androidx.lifecycle.MutableLiveData

/**
 * Playback events the lists observe: the radio_id now playing, the radio_id whose favourite state
 * changed, and whether the player is playing.
 */
object PlayUtils {
    val radioNowPlaying = MutableLiveData<String>()
    val radioChangeFavorite = MutableLiveData<String>()
    val radioNowIsPlaying = MutableLiveData<Boolean>()
}
