package app.dogo.com.dogo_android.courses.list

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardFragment
import org.junit.Assert.assertNotEquals
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import device.heldViewModel
import device.idle
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** The home tab's course management lists the courses of the backend's catalogue, none bookmarked for a new dog. */
@RunWith(RobolectricTestRunner::class)
class CoursesListFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun theHomeTabOpensTheListOfTheBackendsCourses() {
        device.signInWithDog()
        val main = device.openMainScreen()
        idle(3000)
        val dashboard = main.supportFragmentManager.fragments.single() as CourseDashboardFragment
        val dashboardData = dashboard.heldViewModel<CourseDashboardViewModel>().results.value as Resource.Completed
        assertTrue("no course is active yet", dashboardData.data.courseItems.isEmpty())
        // Home's tracker card shows no Recurring reminders button: only the tracking tab handles its click.
        assertTrue(device.awaitMain { device.composeTexts(main); main.findViewById<android.view.View>(app.dogo.com.dogo_android.R.id.text_reminder_log_card_state) != null })
        assertTrue(device.shownViews(main.window.decorView).none { it is android.widget.Button && it.text == main.getString(app.dogo.com.dogo_android.R.string.tracking_recurring_reminders) })

        dashboard.openCoursesTab()
        idle(3000)
        val list = main.supportFragmentManager.fragments.last() as CoursesListFragment
        val viewModel = list.heldViewModel<CoursesListViewModel>()
        val courses = (viewModel.screenData.value!!.listData as courses.screen.CoursesListScreenData.CourseListState.CourseListData).courses
        assertEquals(setOf("Puppy basics", "Leash walking"), courses.map { it.course.name }.toSet())
        assertTrue(courses.none { it.isBookmarked })
        // A card names its course in its text colour, not in the card's own colour (#FFAA00).
        assertNotEquals(androidx.compose.ui.graphics.Color(0xFFFFAA00), device.composeTextColor(main, "Puppy basics"))
        // Drawn: the cards' names each have a place of their own, none on another.
        val names = device.composeTextNodes(main).filter { it.text() in setOf("Puppy basics", "Leash walking") }.map { it.boundsInWindow }
        assertTrue(names.toString(), names.size >= 2 && names.indices.all { i -> (i + 1 until names.size).none { names[i].overlaps(names[it]) } })
    }
}
