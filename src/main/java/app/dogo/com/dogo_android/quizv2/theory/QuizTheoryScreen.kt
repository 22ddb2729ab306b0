/*
 * Describes the quiz theory destination as a parcelable value holding the quiz id, video id, name,
 * optional care streak data, a lock flag and the return tag. It builds a TheoryFragment for
 * display and a quiz-answer analytics event keyed by quizId.
 */
package app.dogo.com.dogo_android.quizv2.theory

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.util.navigation.AnimatedScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.QuizIdParam
import kotlinx.parcelize.Parcelize

@Parcelize
class QuizTheoryScreen(
        val quizId: String,
        val videoId: Long,
        val quizName: String,
        val careStreakCompletedData: CareStreakCompletedData?,
        var initialLockState: Boolean,
        override val fragmentReturnTag: String
) : AnimatedScreen() {
    /**
     * The animation flag is stored in initialLockState, which TheoryFragment later passes on to
     * its view model.
     */
    override fun setAnimated(animated: Boolean) {
        initialLockState = animated
    }

    override fun createFragment(): Fragment = TheoryFragment()

    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.quizAnswer.withParams(QuizIdParam() to quizId)
}
