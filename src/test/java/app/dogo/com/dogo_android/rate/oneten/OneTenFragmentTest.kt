/*
 * Seeds library content for a dog and writes an approved exam review for the sit trick on the
 * backend. It then opens the exams link so the feedback history shows a review button. The test
 * rates on the one-to-ten dialog, goes on to the written feedback, and reads Firestore documents
 * whose keys start with feedback/. A two-letter text is cancelled and no document appears. A
 * longer text is cancelled and one document with both score and comment appears.
 */
package app.dogo.com.dogo_android.rate.oneten

import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import android.net.Uri
import android.widget.Button
import app.dogo.com.dogo_android.R
import app.dogo.com.dogo_android.library.LibraryContent
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.rate.feedback.InAppFeedbackFragment
import app.dogo.com.dogo_android.tortetro.history.TorteTroHistoryFragment
import app.dogo.databinding.TrainingFeedbackHistoryBinding
import app.dogo.databinding.FragmentInnAppFeedbackBinding
import app.dogo.databinding.OneTenRateBinding
import com.google.firebase.firestore.FirebaseFirestore
import device.awaitMain
import device.idle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The 1-10 rating dialog that a trainer's review opens (from the review link's feedback history): a low rating leads to the written feedback, which is sent with
 * the rating; a text under three letters is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class OneTenFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aLowRatingAsksForFeedbackAndSendsBoth() {
        // seed returns the dog's id, which the exam paths use.
        val dogId = LibraryContent.seed()
        val now = System.currentTimeMillis()
        // The sit exam is unlocked at the current time before its review entry is written.
        device.backend("PUT", "dogs/$dogId/exams/id_sit", """{"unlockTimeMs":$now}""")
        // An approved entry with comment and trainer fields gives the history a reviewed item to
        // show.
        device.backend("PUT", "dogs/$dogId/exams/id_sit/exam-1", """{"id":"exam-1","examId":"exam-1","timestamp":$now,"uploadTimeMs":$now,"status":"approved",
            "reviewTimeMs":$now,"reviewComment":"Good sit","evaluatedByName":"Ann","evaluatedByEmail":"trainer@example.com"}""")
        // The trainer's review link opens the trick's feedback history; its review button opens the rating.
        val main = device.openMainScreen(Uri.parse("exampleapp://app.example/exams/id_sit"))
        // Waits for the history fragment to be resumed, not only added, before its view is read.
        assertTrue(awaitMain { main.supportFragmentManager.fragments.any { it is TorteTroHistoryFragment && it.isResumed } })
        val list = DataBindingUtil.getBinding<TrainingFeedbackHistoryBinding>(main.shown<TorteTroHistoryFragment>().requireView())!!.recyclerView
        // The button text must equal the feedback_history_review string, so the click goes to the
        // review action.
        assertTrue(awaitMain { list.findViewById<Button>(R.id.primaryButton)?.text?.toString() == main.getString(R.string.feedback_history_review) })
        list.findViewById<Button>(R.id.primaryButton).performClick()
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is OneTenFragment } })
        val rating = DataBindingUtil.getBinding<OneTenRateBinding>(main.supportFragmentManager.fragments.filterIsInstance<OneTenFragment>().single().requireView())!!
        // The fragment is looked up again inside awaitMain, so each try reads its current dialog.
        assertTrue(awaitMain { device.wideEnough(main.supportFragmentManager.fragments.filterIsInstance<OneTenFragment>().single().requireDialog()) } && device.overlaps(rating.root).isEmpty())
        (rating.ratingGroup.getChildAt(2) as RadioButton).performClick()
        rating.nextButton.performClick()
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is InAppFeedbackFragment } })

        val feedback = DataBindingUtil.getBinding<FragmentInnAppFeedbackBinding>(main.supportFragmentManager.fragments.filterIsInstance<InAppFeedbackFragment>().single().requireView())!!
        assertTrue(awaitMain { feedback.root.height > 0 } && device.overlaps(feedback.root).isEmpty())
        // sent is a lambda, so each call rereads the Firestore documents under feedback/.
        val sent = { FirebaseFirestore.getInstance().documents.filterKeys { it.startsWith("feedback/") }.values }
        val input = feedback.inputLayout.editText!!
        input.setText("ok")
        feedback.cancelButton.performClick()
        // After a fixed wait, no feedback document exists for the two-letter text.
        idle(1000)
        assertEquals(0, sent().size)
        input.setText("The trainer's notes were too short")
        feedback.cancelButton.performClick()
        // A longer wait is allowed here for the send to land.
        assertTrue(awaitMain(10) { sent().isNotEmpty() })
        // single() also proves that only one document was written across both cancels.
        assertEquals(3, sent().single()["score"])
        assertEquals("The trainer's notes were too short", sent().single()["comment"])
    }
}
