/*
 * Hands out podcast Retrofit calls without running them. The caller decides whether to enqueue or
 * execute each one.
 */
package com.jalretra.radiokorea.network.podcast

import retrofit2.Call

class RadioRepository {
    /**
     * The service is built from the shared podcast Retrofit instance on first use. Later calls
     * reuse it.
     */
    private val podcastService: PodcastService by lazy {
        RetrofitClientPodcast.getInstancePodcast().create(PodcastService::class.java)
    }

    public fun getPodcast(countryCode: String): Call<PodcastResponse> {
        return podcastService.getPodcasts(countryCode)
    }

    public fun getPodcastEpisode(podcastId: Long): Call<PodcastEpisodeResponse> {
        return podcastService.getPodcastsEpisodes(podcastId)
    }
}
