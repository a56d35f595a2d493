/*
 * Holds the episodes endpoint's reply: an error code, an error message, and the list under the
 * episodes key.
 */
package com.jalretra.radiokorea.network.podcast

import com.google.gson.annotations.SerializedName

data class PodcastEpisodeResponse(@SerializedName("error_code") var errorCode: Float,
                                  @SerializedName("error_message") var errorMessage: String,
                                  @SerializedName("episodes") var data: List<PodcastEpisode>? = null)
