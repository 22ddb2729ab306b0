/*
 * Seeds the same three potty entries as the insight list test and opens the insights once the
 * dashboard reports them. It then checks the drawn Compose texts rather than a view model. Exactly
 * two texts ending in " per day" must appear, one for each value, and the daily_average label must
 * appear exactly twice.
 */
package app.dogo.com.dogo_android.feature.calendar.insights

import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.feature.dashboard.tracking.TrackingDashboardViewModel
import app.dogo.com.dogo_android.feature.dashboard.tracking.presentation.ui.TrackingDashboardFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import device.heldViewModel
import device.shown
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The insights' stats card reads its poop and pee values per day, and labels both as daily averages. Its own class:
 * a Compose screen opened in a later test of a class is not drawn again.
 */
@RunWith(RobolectricTestRunner::class)
class RendatiaInsightStatsTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun insightStatsLabelBothAveragesDaily() {
        val dogId = device.signInWithDog()
        val now = System.currentTimeMillis()
        // Two pees, at two days and one day ago, and an accident at now.
        listOf("pee" to 2, "pee" to 1, "peeAccident" to 0).forEach { (type, daysAgo) ->
            device.backend("POST", "dogs/$dogId/calendar/entries", """{"eventType":"potty","eventTimeMs":${now - daysAgo * 86_400_000L},"rendatiaLogSelectionIds":["$type"]}""")
        }
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.TRACKING)
        val tracking = main.shown<TrackingDashboardFragment>().heldViewModel<TrackingDashboardViewModel>()
        assertTrue(device.awaitMain(20) { tracking.latestItem.value?.rendatiaTrackerCardItem?.hasRendatiaInsights == true })
        device.clickText(main, "Insights")
        // The lambda is re-evaluated on each pass of the wait, since the texts appear only once
        // the screen has loaded.
        val perDay = { device.composeTextNodes(main).filter { it.text().endsWith(" per day") } }
        // The whole list of drawn texts is the failure message, to show what appeared instead.
        assertTrue(device.composeTexts(main).toString(), device.awaitMain(20) { perDay().size == 2 })
        // The labels are counted once, after the wait; only exact matches of the label count.
        assertEquals(2, device.composeTextNodes(main).count { it.text() == main.getString(R.string.daily_average) })
    }
}
