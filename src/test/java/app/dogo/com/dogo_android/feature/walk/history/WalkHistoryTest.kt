/*
 * Seeds one walk for the signed-in dog through the backend: 20 minutes and 1609 m. The test opens
 * the walks tab and taps the icon whose content description mentions walk history. It then reads
 * the history view model's Content state and checks the walk's duration and its distance in miles.
 * Last, it checks that the card's labels are shown with enough contrast on PaleLilac.
 */
package app.dogo.com.dogo_android.feature.walk.history

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.dogo.com.dogo_android.feature.walk.history.presentation.WalkHistoryViewModel
import app.dogo.com.dogo_android.feature.walk.history.presentation.ui.WalkHistoryFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.heldViewModel
import device.text
import device.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import walkhistory.WalkHistoryState

/** The walks tab's walk icon opens the walk history: a saved walk shows with its duration and distance. */
@RunWith(RobolectricTestRunner::class)
class WalkHistoryTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun walkHistoryShowsASavedWalk() {
        val dogId = device.signInWithDog()
        // The walk starts an hour ago (3_600_000 ms). It ends 1_200_000 ms later, which matches
        // the durationSeconds of 1200.
        val start = System.currentTimeMillis() - 3_600_000
        device.backend("POST", "walks", """{"dogIds":["$dogId"],"walkSession":{"startTimeMs":$start,"endTimeMs":${start + 1_200_000},"durationSeconds":1200,"distanceMeters":1609}}""")
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.WALKS)
        // This is a lambda, so each poll searches the current nodes. The content description is
        // matched ignoring case.
        val icon = { device.composeNodes(main).firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { d -> d.contains("walk history", true) } } }
        assertTrue(device.awaitMain(20) { icon() != null })
        // The OnClick semantics action is invoked directly instead of a simulated touch.
        icon()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val history = main.shown<WalkHistoryFragment>().heldViewModel<WalkHistoryViewModel>()
        assertTrue(device.awaitMain(20) { history.state.value is WalkHistoryState.Content })
        // single() fails unless exactly the seeded walk is listed.
        val walk = (history.state.value as WalkHistoryState.Content).items.single()
        assertEquals(1200L, walk.duration.inWholeSeconds)
        // 1609 m is 1.609 km. Divided by 1.609344 km per mile, that is about 0.9998 miles, within
        // 1e-3.
        assertEquals(1.609 / 1.609344, walk.distance.value, 1e-3) // the backend's kilometers in the device's unit: the US locale's miles
        // The walk's labels read on its card.
        val labels = listOf(app.dogo.com.dogo_android.R.string.walkDuration, app.dogo.com.dogo_android.R.string.walkDistance).map(main::getString)
        assertTrue(device.awaitMain { device.composeTextNodes(main).map { it.text() }.containsAll(labels) })
        assertTrue(labels.all { device.contrast(device.composeTextColor(main, it), app.dogo.com.dogo_android.compose.AppColors.PaleLilac) >= 4.5f })
    }
}
