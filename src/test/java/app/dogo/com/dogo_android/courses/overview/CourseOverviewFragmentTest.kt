package app.dogo.com.dogo_android.courses.overview

import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardFragment
import app.dogo.com.dogo_android.courses.list.CoursesListFragment
import device.heldViewModel
import device.settle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** A course chosen in the home tab's course list opens its overview; starting it there starts it on the backend. */
@RunWith(RobolectricTestRunner::class)
class CourseOverviewFragmentTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun aCourseOpenedFromTheListIsStartedFromItsOverview() {
        val dogId = device.signInWithDog()
        device.putCourseShell("puppy_basics", "Puppy basics")
        val main = device.openMainScreen()
        settle()
        (main.supportFragmentManager.fragments.single() as CourseDashboardFragment).openCoursesTab()
        settle()
        (main.supportFragmentManager.fragments.last() as CoursesListFragment).setCourseColor("puppy_basics", "#FFAA00")
        settle()

        val overview = main.supportFragmentManager.fragments.last() as CourseOverviewFragment
        val viewModel = overview.heldViewModel<CourseOverviewViewModel>()
        assertEquals("Puppy basics", viewModel.screenData.value!!.coverCard.title)
        assertFalse(viewModel.screenData.value!!.isActive)

        viewModel.toggleCourseStatus(true)
        settle()

        assertTrue(viewModel.screenData.value!!.isActive)
        assertEquals(true, viewModel.isFocused.value)
        assertEquals(CourseOverviewViewModel.PopUpData(dogId, "puppy_basics"), viewModel.popUpState.value)
        assertTrue(device.backend("GET", "dogs/$dogId/courses").contains("startTimeMs"))
    }
}
