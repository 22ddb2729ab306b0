/*
 * Describes the quiz destination for navigation: the quiz item it shows, a lock state, and the tag
 * used to return to the previous fragment. The class is Parcelize, so every constructor property
 * is saved, including the changeable lock flag. It supplies the fragment, the analytics event
 * tagged with the quiz id, and the status bar styling.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import app.dogo.shared.models.event.QuizIdParam
import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.util.navigation.LockableContentScreen
import app.dogo.shared.models.event.EventParamItemId
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import app.resources.AppColors

@Parcelize
class QuizScreen(
    private val quizItem: QuizItem,
    private var initialLockState: Boolean,
    override val fragmentReturnTag: String
) : LockableContentScreen() {

    /**
     * This overwrites the constructor value, so isLocked and the parceled state both reflect the
     * most recent call.
     */
    override fun setLocked(locked: Boolean) {
        initialLockState = locked
    }

    override fun isLocked() = this.initialLockState

    fun getQuizItem() = quizItem
    override fun createFragment(): Fragment = QuizFragment()

    /**
     * The quizQuestion event carries quizId2 as its quiz id parameter.
     */
    override fun createTrackingParameters(): TrackingParameters = AnalyticsEvents.quizQuestion
        .withParams(QuizIdParam() to quizItem.quizId2)

    override val statusBarColor: Int? get() = AppColors.quizStatusBar

    override fun isWhiteStatusBarUiEnabled() = true
}
