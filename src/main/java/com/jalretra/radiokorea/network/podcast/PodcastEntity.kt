/*
 * Represents one top podcast as Gson maps it from JSON, and converts it into the shared RadioModel
 * with isRadio set to false. Every constructor parameter has a default, so Kotlin also emits a
 * no-argument constructor, and keys missing from the JSON keep these defaults.
 */
package com.jalretra.radiokorea.network.podcast

import com.jalretra.radiokorea.network.RadioModel
import com.google.gson.annotations.SerializedName

data class PodcastEntity(@SerializedName("podcast_id") var podcastId: Long = 0,
                         @SerializedName("name") var name: String? = null,
                         @SerializedName("description") var description: String? = null,
                         @SerializedName("artwork_url") var artworkUrl: String? = null,
                         @SerializedName("artist_name") var artist: String? = null,
                         @SerializedName("position") var position: Int = 0) {
    /**
     * Null text fields become empty strings. The podcast id fills both id and radio_id, and the list
     * position is carried in position.
     */
    fun convertToRadio(): RadioModel {
        // Both radio_image and radio_url take artworkUrl. Category and duration stay empty because
        // this entity carries neither.
        return RadioModel(
                id = podcastId.toString(),
                radio_id = podcastId.toString(),
                radio_name = name ?: "",
                radio_image = artworkUrl ?: "",
                radio_url = artworkUrl ?: "",
                position = position,
                description = description ?: "",
                category_name = "",
                duration = "",
                isRadio = false)
    }
}
