/*
 * Seeds three potty entries through the backend at two days, one day and zero days before now. It
 * then opens the tracking tab and waits until the dashboard view model reports insights. Clicking
 * the Insights text opens the insight list. That list's view model must reach Content, and its
 * minutesToAccident is checked against the gap between the last pee and the accident.
 */
package app.dogo.com.dogo_android.feature.calendar.insights

import app.dogo.com.dogo_android.feature.calendar.insights.presentation.RendatiaInsightListViewModel
import app.dogo.com.dogo_android.feature.calendar.insights.presentation.ui.RendatiaInsightListFragment
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.heldViewModel
import device.shown
import insightlist.InsightListUiState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Potty logs on three days unlock the tracking tab's insights card; it opens the insights of those logs. */
@RunWith(RobolectricTestRunner::class)
class RendatiaInsightListTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun insightCardOpensTheInsights() {
        val dogId = device.signInWithDog()
        val now = System.currentTimeMillis()
        // Days are turned into milliseconds at 86,400,000 a day, so the pees land at now minus two
        // days and now minus one day, and the accident lands at now.
        listOf("pee" to 2, "pee" to 1, "peeAccident" to 0).forEach { (type, daysAgo) ->
            device.backend("POST", "dogs/$dogId/calendar/entries", """{"eventType":"potty","eventTimeMs":${now - daysAgo * 86_400_000L},"rendatiaLogSelectionIds":["$type"]}""")
        }
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.TRACKING)
        val tracking = main.shown<TrackingDashboardFragment>().heldViewModel<TrackingDashboardViewModel>()
        // The flag must be true before Insights is clicked, so the click only happens once the
        // logs have been taken into account.
        assertTrue(device.awaitMain(20) { tracking.latestItem.value?.rendatiaTrackerCardItem?.hasRendatiaInsights == true })
        device.clickText(main, "Insights")
        val insights = main.shown<RendatiaInsightListFragment>().heldViewModel<RendatiaInsightListViewModel>()
        // Content is required before the cast below. The last pee is one day before the accident:
        // 24 × 60 = 1440 minutes.
        assertTrue(device.awaitMain(20) { insights.uiState.value is InsightListUiState.Content })
        // The accident came a day after the last clean log.
        assertEquals(24 * 60, (insights.uiState.value as InsightListUiState.Content).insight.minutesToAccident)
    }
}
