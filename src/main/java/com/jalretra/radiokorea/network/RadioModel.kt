/*
 * Holds one radio station entry parsed by Gson, which fills radio_id, radio_name, radio_image and
 * radio_url from the stationuuid, name, favicon and url keys; the remaining fields match by
 * property name.
 */
package com.jalretra.radiokorea.network

import com.google.gson.annotations.SerializedName

data class RadioModel(
    var id : String = "",
    @SerializedName("stationuuid")
    var radio_id : String? = "",
    @SerializedName("name")
    val radio_name : String = "",
    @SerializedName("favicon")
    val radio_image : String = "",
    @SerializedName("url")
    val radio_url : String = "",

    val position : Int = 0,

    val mPublishDate : Long = 0,
    val description : String = "",
    val category_name : String = "",
    val duration : String = "",
    val isRadio : Boolean = true
)
