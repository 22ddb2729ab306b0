package app.dogo.com.dogo_android.quizv2.quiz

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardFragment
import app.dogo.com.dogo_android.courses.dashboard.CourseDashboardViewModel
import app.dogo.com.dogo_android.courses.repository.UnitLesson
import app.dogo.databinding.QuizBinding
import device.awaitMain
import device.heldViewModel
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource

/** A quiz lesson of the dashboard's course opens; a wrong answer shows as wrong beside the right one, a right one as right. */
@RunWith(RobolectricTestRunner::class)
class QuizFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun quizAnswersShowRightAndWrongAndAreSaved() {
        val dogId = device.signInWithDog()
        device.backend("POST", "dogs/$dogId/courses", """{"courses":{"puppy_basics":"start"}}""")
        val main = device.openMainScreen()
        val dashboard = main.supportFragmentManager.fragments.single() as CourseDashboardFragment
        val results = dashboard.heldViewModel<CourseDashboardViewModel>().results
        assertTrue(awaitMain { (results.value as? Resource.Completed)?.data?.courseItems?.isNotEmpty() == true })
        val course = (results.value as Resource.Completed).data.courseItems.single()
        dashboard.onContentClicked(course.units.flatMap { it.lessons }.filterIsInstance<UnitLesson.QuizContent>().single(), course)
        idle(1000)

        val quiz = main.supportFragmentManager.fragments.filterIsInstance<QuizFragment>().single()
        val binding = DataBindingUtil.getBinding<QuizBinding>(quiz.requireView())!!
        val saved = quiz.heldViewModel<QuizViewModel>().quizItemResult
        fun answer(index: Int): TextView = binding.answersList.getChildAt(index) as TextView
        fun colour(index: Int) = (answer(index).background as ColorDrawable).color
        // The progress bar, the question and its answers each have their own place.
        assertTrue(device.overlaps(quiz.requireView(), binding.progressBar).isEmpty())
        // The questions come in their ids' order: recall first, answered wrong, then sit, answered right.
        assertEquals("Come", answer(0).text)
        answer(1).performClick()
        assertTrue(awaitMain { saved.value is Resource.Completed && quiz.viewModelSaving() })
        idle(500)
        assertEquals(Color.rgb(239, 154, 154), colour(1))
        assertEquals(Color.rgb(165, 214, 167), colour(0))

        binding.continueButton.performClick()
        idle(1000)
        assertEquals("Sit", answer(1).text)
        answer(1).performClick()
        idle(500)
        assertEquals(Color.rgb(165, 214, 167), colour(1))
        // Both answers, the wrong one too, are saved on the backend.
        assertTrue(awaitMain { listOf("q_sit", "q_come").all { runCatching { device.backend("GET", "dogs/$dogId/quiz/quiz_sit/$it") }.isSuccess } })
    }

    private fun QuizFragment.viewModelSaving() = heldViewModel<QuizViewModel>().savingState.value == true
}
