/*
 * Represents one podcast episode as Gson maps it from JSON, and converts it into RadioModel for
 * playback lists. The caller fills imageUrl, and the UI toggles isSelected.
 */
package com.jalretra.radiokorea.network.podcast

import com.jalretra.radiokorea.network.RadioModel
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class PodcastEpisode(@SerializedName("id") var mId: Long = 0,
                          @SerializedName("title") var mTitle: String? = null,
                          @SerializedName("publish_date") var mPublishDate: String? = null,
                          @SerializedName("parsed_date") var mParsedDateSeconds: Long = 0,
                          @SerializedName("media_url") var mediaUrl: String? = null,
                          var imageUrl: String = "",
                          var isSelected: Boolean = false
) {
    private val radioURL: String
        private get() = mediaUrl?.replace("\\d+x\\d+b", String.format(Locale.US, "%1\$dx%1\$db", 0)) ?: ""

    /**
     * A null title or media URL becomes an empty string. The parsed seconds pass unchanged into
     * mPublishDate, and position is always 0.
     */
    fun convertToRadio(): RadioModel {
        // The episode id fills both id and radio_id. Description, category and duration stay
        // empty, and isRadio is false, which marks the item as a podcast episode.
        return RadioModel(
                id = mId.toString(),
                radio_id = mId.toString(),
                radio_name = mTitle ?: "",
                radio_image = imageUrl,
                radio_url = mediaUrl ?: "",
                position = 0,
                mPublishDate = mParsedDateSeconds,
                description = "",
                category_name = "",
                duration = "",
                isRadio = false)
    }
}
