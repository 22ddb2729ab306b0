package app.dogo.com.dogo_android.feature.walk.leaderboard

import android.net.Uri
import device.text
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A user in an ongoing league (a walk this week), opened by the leaderboard link, reads the shipped league's name on the walks tab's top bar, above the rows. */
@RunWith(RobolectricTestRunner::class)
class WalkLeagueHeaderTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun ongoingLeagueNamesItsLeagueAboveTheRows() {
        val dogId = device.signInWithDog(dogName = "Rex")
        device.backend("POST", "walks", """{"dogIds":["$dogId"],"walkSession":{"startTimeMs":${System.currentTimeMillis()},"durationSeconds":600,"distanceMeters":800}}""")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/walk/leaderboard?tab=league"))
        fun node(text: String) = device.composeTextNodes(main).firstOrNull { it.text() == text }
        val shown = device.awaitMain(20) { node("Pebble League") != null && node("Rex") != null }
        assertTrue(device.composeTexts(main).toString(), shown)
        val name = node("Pebble League")!!.boundsInWindow
        val row = node("Rex")!!.boundsInWindow
        assertTrue("$name above $row", name.height > 0 && name.top >= 0 && name.bottom <= row.top)
    }
}
