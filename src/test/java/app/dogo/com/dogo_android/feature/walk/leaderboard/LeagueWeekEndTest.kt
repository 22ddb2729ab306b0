/*
 * Seeds last week's walks for four rival dogs and for Rex, with Rex signed in last, then opens the
 * league tab by link. On the first visit, the user must see the Pebble League summary with place
 * 1, then the move up to Meadow League, then the current league's view. On a second visit through
 * the same link, only the current view shows. The week-end screens are one-time: the summary line
 * must be gone on the second visit.
 */
package app.dogo.com.dogo_android.feature.walk.leaderboard

import android.net.Uri
import app.dogo.com.dogo_android.compose.AppColors
import device.text
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Last week's leader among five walkers sees the week's summary with their place once, moves up a league and, with no walk this week, sees it locked. */
@RunWith(RobolectricTestRunner::class)
class LeagueWeekEndTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun lastWeeksLeaderIsPromotedOnce() {
        // Seven days in milliseconds back, so every seeded walk falls in the previous week.
        val lastWeek = System.currentTimeMillis() - 7 * 86_400_000L
        fun walk(dogId: String, meters: Int) = device.backend("POST", "walks",
            """{"dogIds":["$dogId"],"walkSession":{"startTimeMs":$lastWeek,"durationSeconds":600,"distanceMeters":$meters}}""")
        (1..4).forEach { walk(device.signInWithDog("rival-$it-" + System.nanoTime(), "Dog $it"), 1000) }
        // Rex walks 3000 m against 1000 m for each rival, which puts Rex first of five.
        walk(device.signInWithDog(dogName = "Rex"), 3000)
        val link = Uri.parse("exampleapp://app.example/walk/leaderboard?tab=league")
        var main = device.openMainScreen(link)
        // shows and bounds read main each time they run, so after main is reassigned they look at
        // the reopened screen. A text counts as shown only if its node has a height.
        fun shows(vararg texts: String) = device.awaitMain(20) { device.composeTextNodes(main).let { nodes -> texts.all { t -> nodes.any { it.text() == t && it.boundsInWindow.height > 0 } } } }
        assertTrue(device.composeTexts(main).toString(), shows("Pebble League", "You finished in place 1"))
        fun bounds(text: String) = device.composeTextNodes(main).first { it.text() == text }.boundsInWindow
        // The summary line must end above the top of the CONTINUE button.
        assertTrue(bounds("You finished in place 1").bottom <= bounds("CONTINUE").top)
        device.clickText(main, "Continue")
        assertTrue(device.composeTexts(main).toString(), shows("Meadow League", "You moved up a league!"))
        // 4.5 is the WCAG AA contrast ratio for normal text, measured against contentBackground.
        assertTrue(device.contrast(device.composeTextColor(main, "You moved up a league!"), AppColors.SurfaceColors.contentBackground) >= 4.5f)
        device.clickText(main, "Continue")
        assertTrue(device.composeTexts(main).toString(), shows("Meadow League", "How the leaderboard works"))
        // The next visit: the summary was seen.
        main = device.openMainScreen(link)
        assertTrue(device.composeTexts(main).toString(), shows("Meadow League", "How the leaderboard works"))
        // The summary line must not appear again on the second visit.
        assertTrue(device.composeTexts(main).none { it.startsWith("You finished") })
    }
}
