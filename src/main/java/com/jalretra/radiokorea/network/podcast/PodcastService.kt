/*
 * Declares the Retrofit endpoints for podcasts. The paths are relative, so they resolve against
 * the client's base URL, and each method returns an unstarted Call.
 */
package com.jalretra.radiokorea.network.podcast

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PodcastService {
    /**
     * Adds countryCode as the country_code query parameter.
     */
    @GET(URL_GET_PODCAST)
    fun getPodcasts(@Query("country_code") countryCode: String): Call<PodcastResponse>

    @GET(URL_GET_PODCAST_EPISODES)
    fun getPodcastsEpisodes(@Query("podcast_id") podcastId: Long): Call<PodcastEpisodeResponse>

    companion object {
        const val URL_GET_PODCAST = "v2/ituner/podcasts/tops"
        const val URL_GET_PODCAST_EPISODES = "v2/ituner/podcasts/podcast-episodes"
        const val URL_GET_PODCAST_RELATED = "v2/ituner/podcasts/related-podcasts"
    }
}
