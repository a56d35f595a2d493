/*
 * Process-wide cache of the fetched lists and of small pieces of UI state. Each setData method
 * clears its list and refills it in place, so anyone holding a list sees the new contents. The
 * podcast setters convert entities and episodes to RadioModel first, so every list holds the same
 * type.
 */
package com.jalretra.radiokorea.utils.data

import com.jalretra.radiokorea.network.RadioModel
import com.jalretra.radiokorea.network.podcast.PodcastEntity
import com.jalretra.radiokorea.network.podcast.PodcastEpisode

/**
 * Lists fetched once and kept for the life of the process, the podcast opened last, the alarm time
 * being chosen and the price of the remove-ads purchase.
 */
object RadioUtils {
    val lisDataLocalRadio = ArrayList<RadioModel>()
    val lisDataTopRadio = ArrayList<RadioModel>()
    val listDataPodcast = ArrayList<RadioModel>()
    val listDataDetailPodcast = ArrayList<RadioModel>()

    /**
     * Readable by all but set only through setPodcastClick.
     */
    var podcastClick: RadioModel? = null
        private set

    var selected_hours = 0
    var selected_minute = 0

    /** The formatted price, empty until the billing client answers. */
    var pricePurchase = ""

    /** -1 and null when nothing is marked as playing. */
    var posTopIsPlaying = -1
    var idPodCastIsPlaying: String? = null

    /** Set when playback was paused for a transient loss of audio focus, so a regain resumes it. */
    var audioFocusChange = false

    fun setDataLocalRadio(data: List<RadioModel>) {
        // Clear then addAll keeps the same list object; an empty input leaves it empty.
        lisDataLocalRadio.clear()
        lisDataLocalRadio.addAll(data)
    }

    fun setDataTopRadio(data: List<RadioModel>) {
        lisDataTopRadio.clear()
        lisDataTopRadio.addAll(data)
    }

    /** A null answer leaves the list empty. */
    fun setDataPodcast(data: List<PodcastEntity>?) {
        listDataPodcast.clear()
        // mapTo appends each converted item to the cleared list in the order received.
        data?.mapTo(listDataPodcast) { it.convertToRadio() }
    }

    fun setDataDetailPodcast(data: List<PodcastEpisode>) {
        listDataDetailPodcast.clear()
        data.mapTo(listDataDetailPodcast) { it.convertToRadio() }
    }

    fun setPodcastClick(radio: RadioModel) {
        podcastClick = radio
    }

    /** -1 when the item is not in the list. */
    fun findPosition(list: List<RadioModel>, item: RadioModel): Int = list.indexOf(item)
}
