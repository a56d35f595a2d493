/*
 * Builds the top-radio service only when it is first used. A Retrofit builder gets the server base
 * URL, a Gson converter and a logging OkHttp client, and apiInterface turns it into an
 * ApiInterfaceTopRadio on first access.
 */
package com.jalretra.radiokorea.network.topradio

import com.jalretra.radiokorea.BuildConfig
import com.jalretra.radiokorea.Config

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientTopRadio {

    /**
     * The builder, not a built Retrofit, is kept; apiInterface calls build on it once.
     */
    private val retrofitClient: Retrofit.Builder by lazy {
        // Request and response bodies are logged only in debug builds
        val logging = HttpLoggingInterceptor()
        logging.level = if (BuildConfig.BUILD_TYPE.contentEquals("debug"))
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        Retrofit.Builder()
            .baseUrl(Config.MAIN_SERVER)
            .client(OkHttpClient.Builder().addInterceptor(logging).build())
            .addConverterFactory(GsonConverterFactory.create())
    }

    val apiInterface: ApiInterfaceTopRadio by lazy { retrofitClient.build().create(
        ApiInterfaceTopRadio::class.java) }

}
