/*
 * Opens an exam's history from the exams deep link and checks two ways out of it: playing a
 * reviewed video and recording again. Each test seeds the dog and the unlocked Sit exam, adds exam
 * tries on the backend, opens the exams list, and taps its one card through TrainerFeedback. It
 * then waits for TorteTroHistoryFragment to be on top. The second test also adds a try while the
 * recording is open and simulates the main screen's pause and resume, then expects the history to
 * reload with both tries.
 */
package app.dogo.com.dogo_android.tortetro.history

import android.net.Uri
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.profile.feedback.FeedbackFragment
import app.dogo.com.dogo_android.tortetro.TorteTroFlowActivity
import app.dogo.com.dogo_android.tortetro.TrainerFeedback
import app.dogo.databinding.GuidedStepBinding
import app.dogo.databinding.TrainingFeedbackHistoryBinding
import app.dogo.uploads.PrepareForRecordingFragment
import app.dogo.databinding.VideoBinding
import device.awaitMain
import device.heldViewModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import video.VideoPlaybackFragment

/** A trainer's reviewed exam opens its history from the exams list, and tapping the reviewed video plays it in the player. */
@RunWith(RobolectricTestRunner::class)
class TorteTroHistoryFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aReviewedVideoPlaysFromTheHistory() {
        val dogId = TrainerFeedback.seed()
        val videoUrl = "https://videos.example/ex1.mp4"
        // An approved try with a review comment and a reviewer; the test later expects this
        // comment and this URL to reach the screens.
        device.backend("PUT", "dogs/$dogId/exams/id_sit/ex1", """{"examId":"ex1","status":"approved","timestamp":5,"uploadTimeMs":5,
            "videoUrl":"$videoUrl","reviewTimeMs":9,"reviewComment":"Well done","evaluatedByName":"Ann","hasNewFeedback":true}""")

        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/exams"))
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is FeedbackFragment } })
        // No status is given, so the tap happens as soon as the list shows exactly one exam.
        TrainerFeedback.tapCard(main)
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.lastOrNull() is TorteTroHistoryFragment })
        val historyScreen = main.shown<TorteTroHistoryFragment>()
        val history = historyScreen.heldViewModel<TrainingFeedbackHistoryViewModel>()
        assertTrue(awaitMain { history.history.value?.isNotEmpty() == true })
        assertEquals("Well done", history.history.value!!.single().reviewData!!.reviewComment)

        val recycler = DataBindingUtil.getBinding<TrainingFeedbackHistoryBinding>(historyScreen.requireView())!!.recyclerView
        assertTrue(awaitMain { recycler.adapter?.itemCount == 1 })
        // Drawn: the history takes the height under its toolbar, taller than its one row, and no text lies on another.
        assertTrue(awaitMain { recycler.childCount == 1 } && recycler.height > recycler.getChildAt(0).height && device.overlappingTexts(historyScreen.requireView()).isEmpty())
        // layOut measures and lays out the recycler at 1080 by 1920, so position 0 has a view
        // holder to click.
        TrainerFeedback.layOut(recycler).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertTrue(main.supportFragmentManager.fragments.toString(), awaitMain { main.supportFragmentManager.fragments.any { it is VideoPlaybackFragment } })
        val player = DataBindingUtil.getBinding<VideoBinding>(main.shown<VideoPlaybackFragment>().requireView())!!
        // The player receives the stored URL unchanged.
        assertEquals(videoUrl, shadowOf(player.videoView).videoURIString)
        // The close button has its word and its own place above the video.
        assertTrue(awaitMain { player.videoView.height > 0 } && player.button.contentDescription.isNotBlank() && player.button.bottom <= player.videoView.top)
    }

    @Test
    fun recordAgainFromTheTriesReachesTheRecording() {
        val dogId = TrainerFeedback.seed()
        // A rejected try; the row's primary action leads from it to the prepare-for-recording
        // page.
        device.backend("PUT", "dogs/$dogId/exams/id_sit/ex1", """{"examId":"ex1","status":"rejected","timestamp":5,"uploadTimeMs":5,"videoUrl":"https://videos.example/ex1.mp4"}""")
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/exams"))
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is FeedbackFragment } })
        TrainerFeedback.tapCard(main)
        assertTrue(awaitMain { main.supportFragmentManager.fragments.lastOrNull() is TorteTroHistoryFragment })
        val tries = DataBindingUtil.getBinding<TrainingFeedbackHistoryBinding>(main.shown<TorteTroHistoryFragment>().requireView())!!.recyclerView
        assertTrue(awaitMain { tries.adapter?.itemCount == 1 })
        (TrainerFeedback.layOut(tries).findViewHolderForAdapterPosition(0) as FeedbackHistoryContract.RowHolder).primary.performClick()
        assertTrue(awaitMain { main.supportFragmentManager.fragments.lastOrNull() is PrepareForRecordingFragment })
        val page = DataBindingUtil.getBinding<GuidedStepBinding>(main.shown<PrepareForRecordingFragment>().requireView())!!
        // Drawn: the page says what to prepare, and its back text and its button each have a word.
        assertTrue(listOf(page.titleText, page.subtitleText, page.headerText, page.actionButton).all { it.text.isNotBlank() } && device.overlappingTexts(page.root).isEmpty())
        page.actionButton.performClick()
        // The ?. chain gives null when nothing was started, so that case also fails the equality.
        assertEquals(TorteTroFlowActivity::class.java.name, shadowOf(main).nextStartedActivityForResult?.intent?.component?.className)
        // Back from the recording, the new try is listed beside the first.
        val shownTries = { (main.supportFragmentManager.fragments.lastOrNull() as? TorteTroHistoryFragment)?.view?.let { DataBindingUtil.getBinding<TrainingFeedbackHistoryBinding>(it)!!.recyclerView.adapter?.itemCount } }
        // Waits for the first load to finish before ex2 is stored, so a count of 2 can only come
        // from a later reload.
        assertTrue(awaitMain { shownTries() == 1 && main.shown<TorteTroHistoryFragment>().heldViewModel<TrainingFeedbackHistoryViewModel>().result.value is resource.Resource.Completed })
        device.backend("PUT", "dogs/$dogId/exams/id_sit/ex2", """{"examId":"ex2","status":"pending","timestamp":6,"uploadTimeMs":6,"videoUrl":"https://videos.example/ex2.mp4"}""")
        // The main screen pauses under the recording and resumes when it closes.
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(main)
        // Calls Activity's non-public performResume through reflection with false and a reason
        // string. This runs the resume path that closing the recording activity would trigger.
        android.app.Activity::class.java.getDeclaredMethod("performResume", Boolean::class.java, String::class.java).apply { isAccessible = true }.invoke(main, false, "recording closed")
        assertTrue(awaitMain { shownTries() == 2 })
    }
}
