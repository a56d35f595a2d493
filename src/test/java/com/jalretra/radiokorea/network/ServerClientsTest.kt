/*
 * Plain JUnit with no Robolectric. A stub server starts before each test on the port named by
 * Config.MAIN_SERVER and stops after it. The Retrofit clients are called synchronously with
 * execute(), and the parsed bodies are checked.
 */
package com.jalretra.radiokorea.network

import com.jalretra.radiokorea.AppSetup
import com.jalretra.radiokorea.Config
import com.jalretra.radiokorea.network.local.RetrofitClientLocalRadio
import com.jalretra.radiokorea.network.podcast.RadioRepository
import com.jalretra.radiokorea.network.topradio.RetrofitClientTopRadio
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import StubServer
import java.net.URI

/** The clients against the stub server, on the port the tests' server setting names. */
class ServerClientsTest {
    private lateinit var server: HttpServer

    @Before
    fun start() {
        server = StubServer.start(URI.create(Config.MAIN_SERVER).port)
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun radioListsComeFilteredByCountry() {
        val top = RetrofitClientTopRadio.apiInterface.getTopRadio().execute().body()!!
        // The top list is checked only by size and by the id prefix every entry shares, not by its
        // exact entries.
        assertTrue(top.size > 30 && top.all { it.radio_id!!.startsWith("vn-") })
        // Stream URLs point back at the server, so tests that play stations stay local.
        assertTrue(top[0].radio_url.startsWith(Config.MAIN_SERVER + "stream/"))

        val local = RetrofitClientLocalRadio.apiInterface.getLocalRadio(AppSetup.KEY_CALL_LOCAL).execute().body()!!
        assertTrue(local.isNotEmpty() && local.all { it.radio_id!!.startsWith("kr-") })
    }

    @Test
    fun podcastTopsAndEpisodesParse() {
        val repository = RadioRepository()
        val tops = repository.getPodcast(AppSetup.KEY_CALL_POST_CAST).execute().body()!!.data!!
        // Ids arrive as Long and in the order the server sends them.
        assertEquals(listOf(1001L, 1002L, 1003L, 161320292L, 1004L), tops.map { it.podcastId })
        assertEquals("Seoul Night Stories", tops[1].name)

        // Episodes of podcast 1002, the second entry of the top list above.
        val episodes = repository.getPodcastEpisode(1002).execute().body()!!.data!!
        assertEquals(listOf("The Last Bus", "Rain on Namsan"), episodes.map { it.mTitle })
        assertTrue(episodes[0].mediaUrl!!.startsWith(Config.MAIN_SERVER + "stream/"))
    }
}
