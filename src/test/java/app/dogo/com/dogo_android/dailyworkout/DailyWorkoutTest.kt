package app.dogo.com.dogo_android.dailyworkout

import androidx.compose.ui.graphics.luminance
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewFragment
import app.dogo.com.dogo_android.dailyworkout.overview.DailyWorkoutOverviewViewModel
import app.dogo.com.dogo_android.dailyworkout.session.DailyWorkoutSessionViewModel
import app.dogo.com.dogo_android.dailyworkout.session.WorkoutSessionFragment
import app.dogo.com.dogo_android.dailyworkout.unlock.DailyWorkoutUnlockedFragment
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.LibraryFragment
import app.dogo.com.dogo_android.library.openLibraryTab
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.repository.domain.WorkoutSession
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.CellWorkoutTrickBinding
import app.dogo.databinding.DailyWorkoutOverviewBinding
import app.dogo.databinding.DailyWorkoutUnlockBinding
import app.dogo.databinding.WorkoutSessionBinding
import bindings.FragmentLibraryBinding
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import resource.Resource
import workoutinfo.DailyWorkoutInfoFragment

/** Before the launch: the library content, with its three tricks mastered by the dog; returns the dog's id. */
fun seedMasteredTricks(): String = LibraryContent.seed().also { dogId ->
    listOf("id_sit", "id_paw", "id_hide_seek").forEach { device.backend("POST", "dogs/$dogId/tricks", """{"trickId":"$it","trickStatus":"mastered"}""") }
}

/** The library tab shows the workout's unlock, with its words; unlocking opens today's workout, whose start opens its session. */
fun MainScreenActivity.startTodaysWorkout(): Pair<WorkoutSession, WorkoutSessionFragment> {
    openLibraryTab()
    assertTrue(supportFragmentManager.fragments.toString(), awaitMain { supportFragmentManager.fragments.any { it is DailyWorkoutUnlockedFragment } })
    val unlock = DataBindingUtil.getBinding<DailyWorkoutUnlockBinding>(shown<DailyWorkoutUnlockedFragment>().requireView())!!
    val words = listOf(unlock.titleText3, unlock.subtitleText, unlock.secondaryButton, unlock.primaryButton)
    assertTrue(words.map { it.text }.toString(), words.all { it.isShown && it.text.isNotBlank() })
    unlock.secondaryButton.performClick()
    assertTrue(awaitMain(3) { supportFragmentManager.fragments.any { it is DailyWorkoutOverviewFragment } })
    val overview = shown<DailyWorkoutOverviewFragment>()
    val results = overview.heldViewModel<DailyWorkoutOverviewViewModel>().results
    assertTrue(awaitMain { results.value is Resource.Completed || results.value is Resource.LoadFailure })
    (results.value as? Resource.LoadFailure)?.let { throw it.error }
    // The overview draws a row for each trick, with its name, and its start button shows a word.
    val drawn = DataBindingUtil.getBinding<DailyWorkoutOverviewBinding>(overview.requireView())!!
    val tricks = (results.value as Resource.Completed).data.trainingTricksList.map { it.content.name }
    assertTrue(awaitMain { drawn.list.childCount == tricks.size })
    assertEquals(tricks, (0 until tricks.size).map { DataBindingUtil.getBinding<CellWorkoutTrickBinding>(drawn.list.getChildAt(it))!!.subtitleText.text.toString() })
    assertEquals("Start", drawn.action.text.toString())
    assertEquals(emptyList<String>(), device.overlappingTexts(overview.requireView()))
    drawn.action.performClick()
    assertTrue(awaitMain(3) { supportFragmentManager.fragments.any { it is WorkoutSessionFragment } })
    return (results.value as Resource.Completed).data to shown()
}

/** Three mastered tricks unlock the daily workout: the library shows the unlock, the overview lists the tricks, the session trains them; the library's workout card opens its info page, which explains it, and its overview. */
@RunWith(RobolectricTestRunner::class)
class DailyWorkoutTest {
    @After
    fun stopAppKoin() = org.koin.core.context.stopKoin()

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    fun masteredTricksUnlockTheWorkoutThatTrainsThem() {
        seedMasteredTricks()
        val main = device.openMainScreen()
        val (workout, session) = main.startTodaysWorkout()
        assertEquals(setOf("Sit", "Give paw", "Hide and seek"), workout.trainingTricksList.map { it.content.name }.toSet())
        val sessionViewModel = session.heldViewModel<DailyWorkoutSessionViewModel>()
        assertEquals(workout.trainingTricksList, sessionViewModel.session.trainingTricksList)
        session.onTrickSelected()
        assertTrue(awaitMain { sessionViewModel.results().value != null })

        // The library tab's workout card shows the tricks' covers; its icon opens the info page, its start the overview.
        main.returnToMainScreen()
        assertTrue(awaitMain { main.supportFragmentManager.fragments.none { it is LibraryFragment } })
        main.openLibraryTab()
        var card = workoutCard(main)
        assertTrue(awaitMain { card.root.isShown && card.exerciseList.childCount == 3 })
        assertTrue(texts(card.root).toString(), texts(card.root).containsAll(listOf("Daily workout", "Sit", "Give paw", "Hide and seek", "Start")))
        // The icon draws its word ("i") in a colour that reads on its circle.
        val icon = device.drawn(card.iconOne)
        val opaque = IntArray(icon.width * icon.height).also { icon.getPixels(it, 0, icon.width, 0, 0, icon.width, icon.height) }.filter { it ushr 24 == 255 }.map { androidx.compose.ui.graphics.Color(it) }
        assertTrue(device.contrast(opaque.maxBy { it.luminance() }, opaque.minBy { it.luminance() }) >= 4.5f)
        card.iconOne.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is DailyWorkoutInfoFragment && it.isResumed } })
        val info = texts(main.shown<DailyWorkoutInfoFragment>().requireView())
        assertTrue(info.toString(), info.size >= 2 && info.all { it.isNotBlank() })
        main.onBackPressedDispatcher.onBackPressed()
        card = workoutCard(main)
        assertTrue(awaitMain { card.actionButton.isShown })
        card.actionButton.performClick()
        assertTrue(awaitMain(3) { main.supportFragmentManager.fragments.any { it is DailyWorkoutOverviewFragment && it.isResumed } })
    }

    @Test
    fun noWorkoutCardBeforeTheWorkoutUnlocks() {
        LibraryContent.seed()
        val library = DataBindingUtil.getBinding<FragmentLibraryBinding>(device.openMainScreen().openLibraryTab().requireView())!!
        // Drawn from the loaded library, as the premium card shows.
        assertTrue(awaitMain { library.subscribeLayout.root.isShown })
        assertFalse(library.workoutCardLayout.root.isShown)
    }

    /** The workout card of the library tab, once the tab is shown. */
    private fun workoutCard(main: MainScreenActivity): WorkoutSessionBinding {
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is LibraryFragment && it.isResumed } })
        return DataBindingUtil.getBinding<FragmentLibraryBinding>(main.shown<LibraryFragment>().requireView())!!.workoutCardLayout
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
