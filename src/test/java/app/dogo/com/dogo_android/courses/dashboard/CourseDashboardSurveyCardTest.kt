package app.dogo.com.dogo_android.courses.dashboard

import androidx.compose.ui.semantics.SemanticsActions
import app.dogo.com.dogo_android.courses.list.CoursesListFragment
import device.text
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** Home's "no active course" card opens the list of courses to choose from; a course chosen there shows on Home instead. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseDashboardSurveyCardTest {
    @After
    fun stop() = device.stopAndResetStandIns()

    @Test
    fun homesNoActiveCourseCardOpensTheListToChooseACourse() {
        device.signInWithDog()
        val main = device.openMainScreen()
        assertTrue(device.awaitMain { "Find the right course" in device.composeTexts(main) })
        device.clickText(main, "Take the survey")
        assertTrue(device.awaitMain { main.supportFragmentManager.fragments.last() is CoursesListFragment && device.composeTexts(main).any { it.equals("Continue", true) } })
        // Drawn: the card's title and line read on the course's colour, there and on Home's card.
        assertTrue(device.drawnContrasts(main, listOf("Puppy basics", "Learn the basics")).all { it >= 4.5f })
        // The course's bookmark is the untitled tap target on its card.
        val card = device.composeNodes(main).first { it.config.contains(SemanticsActions.OnClick) && it.text().contains("Puppy basics") }.boundsInWindow
        device.composeNodes(main).first { it.config.contains(SemanticsActions.OnClick) && it.text().isEmpty() && card.contains(it.boundsInWindow.center) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        device.clickText(main, "Continue")
        assertTrue(device.awaitMain {
            main.supportFragmentManager.fragments.last() is CourseDashboardFragment &&
                device.composeTexts(main).let { "Puppy basics" in it.joinToString() && "Find the right course" !in it }
        })
        assertTrue(device.drawnContrasts(main, listOf("Puppy basics", main.getString(app.dogo.com.dogo_android.R.string.course_card_progress_done, 0))).all { it >= 4.5f })
    }
}
