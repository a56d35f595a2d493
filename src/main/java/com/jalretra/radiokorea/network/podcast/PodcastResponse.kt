package com.jalretra.radiokorea.network.podcast

import com.google.gson.annotations.SerializedName

/**
 * Holds the top-podcasts endpoint's reply: an error code, an error message, and the podcast
 * entries under the tops key.
 */
data class PodcastResponse(@SerializedName("error_code") var errorCode: Float,
                           @SerializedName("error_message") var errorMessage: String,
                           @SerializedName("tops") var data: List<PodcastEntity>? = null)
