package app.dogo.com.dogo_android.streak.achieved

import alrator.VelvaDexFragment
import alrator.VelvaDexViewModel
import android.os.Looper
import app.dogo.com.dogo_android.view.dailytraining.DailyTrainingViewModel
import app.dogo.com.dogo_android.dailyworkout.seedMasteredTricks
import app.dogo.com.dogo_android.dailyworkout.startTodaysWorkout
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.streak.freeze.PridaRexFragment
import device.awaitMain
import device.heldViewModel
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.time.Duration
import java.time.LocalDate
import java.time.ZoneOffset

/** A ten-minute workout after yesterday's training makes a two-day streak: its celebration, then the freeze offer; the tracking tab's dog bar opens the care streak it shows (native graphics draw the freeze screen). */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StreakAchievedFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun tenMinutesOfWorkoutAfterYesterdaysTrainingMakeATwoDayStreak() {
        val dogId = seedMasteredTricks()
        device.backend("PUT", "dogs/$dogId/training/${LocalDate.now(ZoneOffset.UTC).minusDays(1)}", """{"durationSec":700}""")
        val main = device.openMainScreen()
        val (_, session) = main.startTodaysWorkout()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(10))
        session.onTrickSelected()

        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.any { it is StreakAchievedFragment && it.isResumed } })
        assertEquals(2, main.shown<StreakAchievedFragment>().heldViewModel<StreakAchievedViewModel>().state.value.currentStreak)
        assertTrue(device.composeTexts(main).toString(), device.composeTexts(main).any { "Train with Rex again tomorrow to keep your streak going." in it })
        main.onBackPressedDispatcher.onBackPressed()
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain(3) { main.supportFragmentManager.fragments.any { it is PridaRexFragment && it.isResumed } })
        // A second day in a row introduces the freeze (no day was missed); its title and text read on the art and gradient drawn behind them.
        var texts = emptyList<androidx.compose.ui.semantics.SemanticsNode>()
        assertTrue(awaitMain { texts = device.composeTextNodes(main).filter { it.text() != "GOT IT" }; runCatching { texts.forEach { device.composeTextColor(main, it.text()) } }.isSuccess })
        assertTrue(texts.map { it.text() }.toString(), texts.size == 2 && texts.none { "missed" in it.text() })
        device.drawnContrasts(main, texts.map { it.text() }).let { assertTrue("freeze texts' contrast $it", it.all { c -> c >= 4.5f }) }

        main.selectTab(MainScreenTab.TRACKING)
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is TrackingDashboardFragment && it.isResumed } })
        // The dog bar's avatar opens the care streak it shows (calendar events and walks make that one, not training).
        val toolbar = main.shown<TrackingDashboardFragment>().heldViewModel<DailyTrainingViewModel>().toolbarState
        assertTrue(awaitMain { toolbar.value != null })
        main.shown<TrackingDashboardFragment>().onCareStreakClicked(toolbar.value!!.dogStreak)
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is VelvaDexFragment && it.isResumed } })
        assertEquals(toolbar.value!!.dogStreak, main.shown<VelvaDexFragment>().heldViewModel<VelvaDexViewModel>().viewData.careStreak)
    }
}
