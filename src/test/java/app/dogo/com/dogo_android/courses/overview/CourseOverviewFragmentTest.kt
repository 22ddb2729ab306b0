package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardFragment
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import app.dogo.com.dogo_android.courses.list.CoursesListFragment
import app.dogo.com.dogo_android.library.openLibraryTab
import com.google.android.material.bottomnavigation.BottomNavigationView
import device.heldViewModel
import device.idle
import device.text
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** A course chosen in the home tab's course list opens its overview; adding it there starts it and the dashboard shows it, with the share of its lesson tricks the dog mastered; Go to course from the library returns to it. */
@RunWith(RobolectricTestRunner::class)
class CourseOverviewFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aCourseStartedFromItsOverviewShowsOnTheDashboard() {
        val dogId = device.signInWithDog()
        device.backend("POST", "dogs/$dogId/tricks", """{"trickId":"id_sit","trickStatus":"mastered"}""")
        device.backend("POST", "dogs/$dogId/courses", """{"courses":{"leash_walking":"start"}}""")
        val main = device.openMainScreen()
        idle(3000)
        (main.supportFragmentManager.fragments.single() as CourseDashboardFragment).openCoursesTab()
        idle(3000)
        (main.supportFragmentManager.fragments.last() as CoursesListFragment).setCourseColor("puppy_basics", "#FFAA00")
        idle(3000)

        val overview = main.supportFragmentManager.fragments.last() as CourseOverviewFragment
        val viewModel = overview.heldViewModel<CourseOverviewViewModel>()
        assertEquals("Puppy basics", viewModel.screenData.value!!.coverCard.title)
        assertFalse(viewModel.screenData.value!!.isActive)

        device.clickText(main, "Add to my courses")
        idle(3000)

        assertTrue(device.backend("GET", "dogs/$dogId/courses").contains("puppy_basics"))
        val dashboard = main.supportFragmentManager.fragments.single() as CourseDashboardFragment
        assertTrue(device.awaitMain {
            (dashboard.heldViewModel<CourseDashboardViewModel>().results.value as? Resource.Completed)?.data?.courseItems?.isNotEmpty() == true
        })
        // Drawn: the dashboard's card names its course (its name had no width beside the card's progress bar).
        assertTrue(device.awaitMain { device.composeTextNodes(main).filter { it.text() == "Puppy basics" }.let { n -> n.isNotEmpty() && n.all { it.boundsInWindow.width > 0 } } })
        // Sit, one of the course's two lesson tricks, is mastered: the card's progress reads half done.
        assertTrue(device.awaitMain { main.getString(app.dogo.com.dogo_android.R.string.course_card_progress_done, 50) in device.composeTextNodes(main).map { it.text() } })

        // Go to course from the library's course list lands on the home tab, whose first card now names the course.
        main.openLibraryTab().openCoursesList()
        idle(3000)
        (main.supportFragmentManager.fragments.last() as CoursesListFragment).setCourseColor("leash_walking", "#FFAA00")
        idle(3000)
        device.clickText(main, main.getString(app.dogo.com.dogo_android.R.string.course_go))
        assertTrue(device.awaitMain { main.findViewById<BottomNavigationView>(app.dogo.com.dogo_android.R.id.bottom_navigation).menu.getItem(0).isChecked &&
            main.supportFragmentManager.fragments.single() is CourseDashboardFragment && device.composeTextNodes(main).any { it.text() == "Leash walking" && it.boundsInWindow.width > 0 } })
    }
}
