/*
 * Builds one shared client for the local-radio API on first use. The lazy builder wires an OkHttp
 * client with a logging interceptor and Gson conversion onto the main server URL. The lazy
 * apiInterface is then created from that builder.
 */
package com.jalretra.radiokorea.network.local

import com.jalretra.radiokorea.BuildConfig
import com.jalretra.radiokorea.Config

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClientLocalRadio {

    val MainServer: String = Config.MAIN_SERVER

    private val retrofitClient: Retrofit.Builder by lazy {
        // Request and response bodies are logged only in debug builds
        val level: HttpLoggingInterceptor.Level = if (BuildConfig.BUILD_TYPE.contentEquals("debug"))
            HttpLoggingInterceptor.Level.BODY else HttpLoggingInterceptor.Level.NONE
        val logging = HttpLoggingInterceptor()
        logging.level = level
        val httpClient: OkHttpClient.Builder = OkHttpClient.Builder()
        httpClient.addInterceptor(logging)
        Retrofit.Builder()
            .baseUrl(MainServer)
            .client(httpClient.build())
            .addConverterFactory(GsonConverterFactory.create())
    }

    /**
     * Built on first access, and later reads return the same instance.
     */
    val apiInterface: ApiInterfaceLocalRadio by lazy { retrofitClient.build().create(
        ApiInterfaceLocalRadio::class.java) }

}
