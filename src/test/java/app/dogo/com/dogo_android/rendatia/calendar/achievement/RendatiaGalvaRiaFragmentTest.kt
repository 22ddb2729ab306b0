/*
 * Builds a four-day run of potty entries with a reminder on, then opens the profile tab and its
 * Show all link. The achievements screen is checked through its view model and through the drawn
 * cells. The view model must report two unlocked streak achievements, and the list must draw six
 * cells whose lock icons match that count.
 */
package app.dogo.com.dogo_android.rendatia.calendar.achievement

import android.view.View
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.view.main_screen.MainScreenTab
import app.dogo.databinding.AchievementBinding
import app.dogo.databinding.LayoutAchievementListBaseBinding
import device.heldViewModel
import device.shown
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Four clean potty days with a potty reminder on: the profile's "Show all" opens the streak achievements, two reached, four locked. */
@RunWith(RobolectricTestRunner::class)
class RendatiaGalvaRiaFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun profileShowAllListsTheStreakAchievements() {
        val dogId = device.signInWithDog()
        // Every weekday is on, so the reminder applies whatever day the test runs.
        val days = """{"monday":true,"tuesday":true,"wednesday":true,"thursday":true,"friday":true,"saturday":true,"sunday":true}"""
        // The reminder is tied to the same dog as the entries.
        device.backend("POST", "users/me/reminders/rendatia", """{"reminder":{"startTime":"10:00","endTime":"20:00","intervalMinutes":120,"weekdays":$days,"dogId":"$dogId"}}""")
        val now = System.currentTimeMillis()
        (0..3).forEach { device.backend("POST", "dogs/$dogId/calendar/entries", """{"eventType":"potty","eventTimeMs":${now - it * 86_400_000L},"rendatiaLogSelectionIds":["pee"]}""") }
        val main = device.openMainScreen()
        main.selectTab(MainScreenTab.PROFILE)
        device.clickText(main, "Show all")
        val screen = main.shown<RendatiaGalvaRiaFragment>()
        val achievements = screen.heldViewModel<RendatiaGalvaRiaViewModel>().streakAchievements
        // Four days yield two unlocked achievements; the second cell's title is the day-3
        // milestone.
        assertTrue(device.awaitMain { achievements.value?.count { !it.isLocked } == 2 })
        val binding = DataBindingUtil.getBinding<LayoutAchievementListBaseBinding>(screen.requireView())!!
        // A childCount of 6 means all cells are attached, so getChildAt 0 through 5 are valid.
        assertTrue(device.awaitMain { binding.list.childCount == 6 })
        val cells = (0 until 6).map { DataBindingUtil.getBinding<AchievementBinding>(binding.list.getChildAt(it))!! }
        assertEquals(main.getString(R.string.rendatia_achievement_day_3), cells[1].titleText.text.toString())
        // A cell counts as locked when its drawable was created from rendatia_achievement_locked;
        // the first two must not be, the last four must.
        assertEquals(listOf(false, false, true, true, true, true),
            cells.map { c -> c.iconImage.drawable?.let { shadowOf(it).createdFromResId } == R.drawable.rendatia_achievement_locked })
        // The reached cells show their milestone's shipped image (the shipped content held none: they were blank).
        assertTrue(device.awaitMain { cells.take(2).all { it.iconImage.drawable != null } })
        // The group view must be visible once the list has loaded.
        assertEquals(View.VISIBLE, binding.group.visibility)
        // The streak, the texts and the cells' titles each have a place of their own.
        assertEquals(emptyList<Any>(), device.overlappingTexts(screen.requireView()))
    }
}
