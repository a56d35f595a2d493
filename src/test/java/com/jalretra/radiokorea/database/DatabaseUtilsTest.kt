/*
 * Exercises the favourite and recent tables through DatabaseUtils, initialised before each test on
 * a plain Application, so the app's own application class and its startup work are left out.
 * Records are compared with data-class equality, so every stored field must come back unchanged.
 */
package com.jalretra.radiokorea.database

import android.app.Application
import com.jalretra.radiokorea.network.RadioModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseUtilsTest {
    /**
     * Every field is set, so an equality check after a round trip proves that none is lost.
     */
    private val podcast = RadioModel("7", "1001", "Korean in Five Minutes", "art", "desc-url", 3,
        1709251200, "<p>Lessons</p>", "Education", "12:30", false)

    /**
     * Only three fields are set and the rest keep their defaults; two calls with the same id give
     * equal models, so expected lists can be rebuilt inline.
     */
    private fun station(id: String) = RadioModel(radio_id = id, radio_name = "Station $id", radio_url = "url-$id")

    @Before
    fun init() = DatabaseUtils.init(RuntimeEnvironment.getApplication())

    @Test
    fun favouriteKeepsEveryFieldUntilRemoved() {
        DatabaseUtils.addToFavorite(podcast)
        DatabaseUtils.addToFavorite(station("a"))
        assertEquals(listOf(podcast, station("a")), DatabaseUtils.getAllFavorite())
        // A copy with a different name still counts as a favourite, so the lookup does not match
        // on the name.
        assertTrue(DatabaseUtils.isFavorite(podcast.copy(radio_name = "renamed")))

        DatabaseUtils.removeFavorite(podcast)
        assertFalse(DatabaseUtils.isFavorite(podcast))
        assertEquals(listOf(station("a")), DatabaseUtils.getAllFavorite())
    }

    @Test
    fun recentIsNewestFirstWithOneRowPerRadio() {
        DatabaseUtils.addToRecent(station("a"))
        DatabaseUtils.addToRecent(podcast)
        DatabaseUtils.addToRecent(station("b"))
        // Re-adding "a" moves it to the front instead of adding a second row, giving a, b,
        // podcast.
        DatabaseUtils.addToRecent(station("a"))
        assertEquals(listOf(station("a"), station("b"), podcast), DatabaseUtils.getAllRecent())
    }
}
