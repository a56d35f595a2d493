package com.jalretra.radiokorea.network.podcast

import com.jalretra.radiokorea.network.RadioModel
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Gson can use the no-arg constructor, and keys missing from the
 * JSON keep these values.
 */
data class PodcastEntity(@SerializedName("podcast_id") var podcastId: Long = 0,
                         @SerializedName("name") var name: String? = null,
                         @SerializedName("description") var description: String? = null,
                         @SerializedName("artwork_url") var artworkUrl: String? = null,
                         @SerializedName("artist_name") var artist: String? = null,
                         @SerializedName("position") var position: Int = 0) {
    /**
     * Null text fields become empty strings. The podcast id fills both station guids, and the list
     * position is carried in frequency.
     */
    fun convertToRadio(): RadioModel {
        return RadioModel(
                stationGuid = podcastId.toString(),
                stationShortGuid = podcastId.toString(),
                name = name ?: "",
                imageURL = artworkUrl ?: "",
                streamURI = artworkUrl ?: "",
                frequency = position,
                thumbnailImageURL = description ?: "",
                genres = "",
                syndicator = "",
                isHD = false)
    }
}
