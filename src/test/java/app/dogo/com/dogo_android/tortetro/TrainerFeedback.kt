package app.dogo.com.dogo_android.tortetro

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.dogo.com.dogo_android.library.shown
import app.dogo.com.dogo_android.profile.feedback.FeedbackAdapter
import app.dogo.com.dogo_android.profile.feedback.FeedbackFragment
import app.dogo.com.dogo_android.view.main_screen.MainScreenActivity
import app.dogo.databinding.RecyclerRefreshBinding
import tortetro.TorteTroStatus

/** Before the launch: a returning user's dog and the exam of the shipped exam trick "Sit" unlocked on the backend stand-in. */
object TrainerFeedback {
    fun seed(): String {
        val dogId = device.signInWithDog()
        device.backend("PUT", "dogs/$dogId/exams/id_sit", """{"unlockTimeMs":1}""")
        return dogId
    }

    /** Lays out the exams list of [main] and taps the card of its one exam, once the list shows it in [status] (if given). */
    fun tapCard(main: MainScreenActivity, status: TorteTroStatus? = null) {
        val recycler = DataBindingUtil.getBinding<RecyclerRefreshBinding>(main.shown<FeedbackFragment>().requireView())!!.recyclerView
        device.awaitMain { (recycler.adapter as? FeedbackAdapter)?.list?.singleOrNull()?.let { status == null || it.status == status } == true }
        (layOut(recycler).findViewHolderForAdapterPosition(0) as FeedbackAdapter.FeedbackViewHolder).binding.container.performClick()
    }

    fun layOut(recycler: RecyclerView) = recycler.apply {
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }
}
