/*
 * Declares the one Retrofit call that fetches the top radio list as RadioModel items, parsed by
 * the converter the Retrofit instance carries. The call comes back unexecuted, so the caller
 * chooses execute or enqueue.
 */
package com.jalretra.radiokorea.network.topradio

import com.jalretra.radiokorea.Config
import com.jalretra.radiokorea.network.RadioModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Url

interface ApiInterfaceTopRadio {

    /**
     * Config.API_GET_LIST_RADIO is a full URL with its country in the query string, so it replaces
     * the base URL.
     */
    @GET
    fun getTopRadio(@Url url: String = Config.API_GET_LIST_RADIO): Call<ArrayList<RadioModel>>

}
