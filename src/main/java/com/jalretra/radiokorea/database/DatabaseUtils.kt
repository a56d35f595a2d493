/*
 * Exposes favorite and recent radio storage through one shared singleton backed by two handlers:
 * favorites go to one and recent history to the other. init must run before any other method,
 * because both handlers are lateinit and an earlier call throws
 * UninitializedPropertyAccessException.
 */
package com.jalretra.radiokorea.database

import android.content.Context
import com.jalretra.radiokorea.network.RadioModel

object DatabaseUtils {
    private lateinit var databaseHandlerV2: DatabaseHandlerV2
    private lateinit var recentDatabaseHandler: RecentDatabaseHandlerV2

    fun init(context: Context) {
        databaseHandlerV2 = DatabaseHandlerV2(context)
        recentDatabaseHandler = RecentDatabaseHandlerV2(context)
    }

    fun isFavorite(radio: RadioModel): Boolean {
        return databaseHandlerV2.checkFav(radio.radio_id)
    }

    fun getFavoriteRow(radio: RadioModel): List<RadioModel> {
        return databaseHandlerV2.getFavRow(radio.radio_id)
    }

    fun addToFavorite(radio: RadioModel) {
        databaseHandlerV2.AddToFavorite(radio)
    }

    fun removeFavorite(radio: RadioModel) {
        databaseHandlerV2.RemoveFav(radio)
    }

    fun getAllFavorite(): List<RadioModel> {
        return databaseHandlerV2.allData
    }

    fun getAllRecent(): List<RadioModel> {
        return recentDatabaseHandler.allData
    }

    fun addToRecent(radio: RadioModel) {
        recentDatabaseHandler.AddtoRecents(radio)
    }

    /**
     * Makes the same call as getAllRecent, so it returns the same full recent list.
     */
    fun getLastRecent(): List<RadioModel> {
        return recentDatabaseHandler.allData
    }
}
