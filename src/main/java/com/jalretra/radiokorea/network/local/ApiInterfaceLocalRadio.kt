/*
 * Declares the Retrofit call that fetches the station list for one country from get-radios.
 */
package com.jalretra.radiokorea.network.local

import com.jalretra.radiokorea.network.RadioModel

import java.util.ArrayList

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface ApiInterfaceLocalRadio {

    /**
     * The country value is appended as a query parameter.
     */
    @GET("get-radios")
    fun getLocalRadio(@Query("country") country: String): Call<ArrayList<RadioModel>>

}
