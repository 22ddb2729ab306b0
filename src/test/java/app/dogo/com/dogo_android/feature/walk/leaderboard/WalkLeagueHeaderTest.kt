package app.dogo.com.dogo_android.feature.walk.leaderboard

import android.net.Uri
import app.dogo.android.persistencedb.room.dao.LocalizedTrickDao
import app.dogo.android.persistencedb.room.entity.LeagueEntity
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.util.extensionfunction.getUserLanguage
import device.text
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner

/** A user in an ongoing league, opened by the leaderboard link, reads the league's name on the walks tab's top bar, above the rows. */
@RunWith(RobolectricTestRunner::class)
class WalkLeagueHeaderTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun ongoingLeagueNamesItsLeagueAboveTheRows() {
        device.signInWithDog(dogName = "Rex")
        // The week's league that the backend serves, and the content's leagues around it (the content sync's rows).
        val leagueId = JSONObject(device.backend("GET", "users/me/leaderboard")).getJSONObject("currentLeague").getString("leagueId")
        val locale = getUserLanguage(get(PreferenceService::class.java))
        val base = System.getProperty(backend.BackendServer.BASE_URL_PROPERTY)
        runBlocking {
            listOf("league-first" to "Pebble League", leagueId to "Meadow League", "league-next" to "Summit League").forEachIndexed { i, (id, name) ->
                get<LocalizedTrickDao>(LocalizedTrickDao::class.java).insertTrick(
                    LeagueEntity(id, name, "${base}media/leagues/$id.png", "${base}media/leagues/tab-$id.png", "#A2E8C8", "#1B5D3A", locale, i, 0L))
            }
        }
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/walk/leaderboard?tab=league"))
        fun node(text: String) = device.composeTextNodes(main).firstOrNull { it.text() == text }
        val shown = device.awaitMain(20) { node("Meadow League") != null && node("Rex") != null }
        assertTrue(device.composeTexts(main).toString(), shown)
        val name = node("Meadow League")!!.boundsInWindow
        val row = node("Rex")!!.boundsInWindow
        assertTrue("$name above $row", name.height > 0 && name.top >= 0 && name.bottom <= row.top)
    }
}
