package app.dogo.com.dogo_android.rate.oneten

import android.widget.RadioButton
import androidx.databinding.DataBindingUtil
import app.dogo.com.dogo_android.rate.feedback.InAppFeedbackFragment
import app.dogo.com.dogo_android.repository.domain.InAppFeedbackExtras
import app.dogo.com.dogo_android.repository.domain.InAppMessageDataHolder
import app.dogo.com.dogo_android.repository.domain.TorteTroHistoryIdHolder
import app.dogo.com.dogo_android.util.extensionfunction.showDialogScreen
import app.dogo.databinding.FeedbackBinding4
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
 * The 1-10 rating dialog that a trainer's review opens: a low rating leads to the written feedback, which is sent with
 * the rating; a text under three letters is not sent.
 */
@RunWith(RobolectricTestRunner::class)
class OneTenFragmentTest {
    @After
    fun stop() = org.koin.core.context.stopKoin()

    @Test
    fun aLowRatingAsksForFeedbackAndSendsBoth() {
        val dogId = device.signInWithDog()
        val main = device.openMainScreen()
        main.showDialogScreen(OneTenScreen("torteTro", InAppMessageDataHolder("Rate the review", "How was it?", "examFeedback01", "Exam feedback"),
            InAppFeedbackExtras("exam-1", "id_sit", "trainer@example.com", device.signedInUser, false, true, "trainer@example.com"),
            TorteTroHistoryIdHolder(dogId, "id_sit", "exam-1"))) {}
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is OneTenFragment } })
        val rating = DataBindingUtil.getBinding<OneTenRateBinding>(main.supportFragmentManager.fragments.filterIsInstance<OneTenFragment>().single().requireView())!!
        (rating.ratingGroup.getChildAt(2) as RadioButton).performClick()
        rating.nextButton.performClick()
        assertTrue(awaitMain(5) { main.supportFragmentManager.fragments.any { it is InAppFeedbackFragment } })

        val feedback = DataBindingUtil.getBinding<FeedbackBinding4>(main.supportFragmentManager.fragments.filterIsInstance<InAppFeedbackFragment>().single().requireView())!!
        val sent = { FirebaseFirestore.getInstance().documents.filterKeys { it.startsWith("feedback/") }.values }
        val input = (feedback.root as android.view.ViewGroup).let { root ->
            (0 until root.childCount).map(root::getChildAt).filterIsInstance<android.widget.EditText>().single() }
        input.setText("ok")
        feedback.cancelButton.performClick()
        idle(1000)
        assertEquals(0, sent().size)
        input.setText("The trainer's notes were too short")
        feedback.cancelButton.performClick()
        assertTrue(awaitMain(10) { sent().isNotEmpty() })
        assertEquals(3, sent().single()["score"])
        assertEquals("The trainer's notes were too short", sent().single()["comment"])
    }
}
