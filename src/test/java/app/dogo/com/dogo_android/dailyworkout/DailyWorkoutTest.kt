package app.dogo.com.dogo_android.dailyworkout

import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewFragment
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel
import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel
import app.dogo.com.dogo_android.dailyworkout.session.WorkoutSessionFragment
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedFragment
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.databinding.DailyWorkoutOverviewBinding
import app.dogo.databinding.DailyWorkoutUnlockBinding
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import workoutinfo.DailyWorkoutInfoFragment

/** Three mastered tricks unlock the daily workout: the library shows the unlock, the overview lists the tricks, the session trains them. */
@RunWith(RobolectricTestRunner::class)
class DailyWorkoutTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    fun masteredTricksUnlockTheWorkoutThatTrainsThem() {
        val dogId = LibraryContent.seed()
        listOf("id_sit", "id_paw", "id_hide_seek").forEach { device.backend("POST", "dogs/$dogId/tricks", """{"trickId":"$it","trickStatus":"mastered"}""") }
        val main = device.openMainScreen()
        val library = main.openLibraryTab()
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.any { it is DailyWorkoutUnlockedFragment } })
        DataBindingUtil.getBinding<DailyWorkoutUnlockBinding>(main.shown<DailyWorkoutUnlockedFragment>().requireView())!!.secondaryButton.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is DailyWorkoutOverviewFragment } })
        val overview = main.shown<DailyWorkoutOverviewFragment>()
        val results = overview.heldViewModel<DailyWorkoutOverviewViewModel>().results
        assertTrue(awaitMain { results.value is Resource.Completed || results.value is Resource.LoadFailure })
        (results.value as? Resource.LoadFailure)?.let { throw it.error }
        val workout = (results.value as Resource.Completed).data
        assertEquals(setOf("Sit", "Give paw", "Hide and seek"), workout.trainingTricksList.map { it.content.name }.toSet())

        DataBindingUtil.getBinding<DailyWorkoutOverviewBinding>(overview.requireView())!!.action.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is WorkoutSessionFragment } })
        val session = main.shown<WorkoutSessionFragment>()
        val sessionViewModel = session.heldViewModel<DailyWorkoutSessionViewModel>()
        assertEquals(workout.trainingTricksList, sessionViewModel.session.trainingTricksList)
        session.onTrickSelected()
        assertTrue(awaitMain { sessionViewModel.results().value != null })

        main.returnToMainScreen()
        library.openDailyWorkoutInfo()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is DailyWorkoutInfoFragment } })
    }
}
