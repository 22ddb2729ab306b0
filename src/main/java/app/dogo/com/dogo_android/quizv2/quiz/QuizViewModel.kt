/*
 * Runs one quiz screen: a QuizItemHelper tracks the current question of the quiz, saveQuizProgress
 * stores the answer to that question, and advanceQuiz moves the helper on. Each save runs
 * alongside a configurable delay that flips savingState and lockState, and its outcome is posted
 * to quizItemResult. errorEvent is built by mirroring quizItemResult, and init posts to it
 * directly. startNextScreenFlow fetches care-streak data with a floor of 900 ms and always posts a
 * Results, even when the fetch fails.
 */
package app.dogo.com.dogo_android.quizv2.quiz

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import livedata.Event

import resource.Resource

import app.dogo.analytics.CourseEvents
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.quizv2.repository.QuizItem
import app.dogo.com.dogo_android.quizv2.repository.SaveQuizAnswerInteractor
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mirror
import app.dogo.shared.models.event.QuestionIdParam
import app.dogo.shared.models.event.QuizIdParam

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class QuizViewModel(
    private val propertyBundle: PropertyBundle,
    private val saveQuizAnswerInteractor: SaveQuizAnswerInteractor,
    private val tracker: AnalyticsTracker,
    private val careStreakInteractor: CareStreakInteractor,
    val paywallHelper: PaywallHelper,
    val quizItemHelper: QuizItemHelper = QuizItemHelper(propertyBundle.quizItem.quizQuestionItems)
) : ViewModel() {

    private val quizItemRepository = propertyBundle.quizItem

    data class Results(
        val careStreakCompletedData: CareStreakCompletedData?,
    )

    data class PropertyBundle(
        val quizItem: QuizItem,
        val initialLockState: Boolean,
    )

    val careStreakResult = Event<Results>()

    val quizItemResult = Event<Resource<QuizItem>>()

    // Set to false when saving starts and back to true once the save delay has passed
    val savingState = MutableLiveData(false)

    // Set to true once the save delay has passed
    val lockState = MutableLiveData(false)

    /**
     * Kept private so only this class posts to it, and exposed read-only through onError.
     */
    private val errorEvent: Event<Throwable> = Event<Throwable>().mirror(quizItemResult)
    val onError: Event<Throwable>
        get() = errorEvent

    init {

        // If the index is not set correctly even with the default one passed
        // then the quiz is most likely broken, send an error
        if (quizItemHelper.selectedIndex < 0) {
            errorEvent.postValue(QuizItemHelper.VideoTheoryQuizItemHelperException("No valid items found"))
        }
    }

    private fun trackAnswer(questionId: String) {
        tracker.logEvent(CourseEvents.quizQuestionAnswered.withValue(QuestionIdParam(), questionId))
    }

    private fun trackQuizCompleted() {
        tracker.logEvent(CourseEvents.quizCompleted.withValue(QuizIdParam(), quizItemRepository.quizId2))
    }

    fun openPaywall() {
        paywallHelper.loadPremiumData(viewModelScope)
    }

    /**
     * Later saveQuizProgress calls read the question the helper points to after this move.
     */
    fun advanceQuiz() {
        quizItemHelper.moveToNext()
    }

    /**
     * The default delay of 0 means the states flip as soon as the delay coroutine is scheduled,
     * without waiting for the save to finish.
     */
    fun saveQuizProgress(delay: Long = 0L) {

        savingState.postValue(false)

        viewModelScope.launchWithResults(quizItemResult) {
            coroutineScope {
                // Both values are read before any suspension, so the completion check applies to
                // the question being saved. If there is no current question, the throw ends the
                // block before anything is saved.
                val questionId = quizItemHelper.currentQuestionOrThrow().quizQuestionId
                val answeredLastQuestion = quizItemHelper.isOnLastQuestion()
                trackAnswer(questionId)

                // The save and the delay run concurrently, so the result arrives after whichever
                // is longer. With delay 500 and a 200 ms save, both states flip at 500 ms and the
                // result is posted then.
                val d1 = async {
                    saveQuizAnswerInteractor.saveQuizAnswer(quizItemRepository.quizId2, questionId)
                }

                val d2 = async {
                    delay(delay)
                    lockState.postValue(true)
                    savingState.postValue(true)
                }

                // wait for both are done
                d2.await()

                // If the save failed, this rethrows. A failed async child also cancels the
                // enclosing coroutineScope, so the delayed state flip may never happen.
                val item = d1.await()

                // This runs only after a successful save, so a failed last answer logs no
                // completion.
                if (answeredLastQuestion) {
                    trackQuizCompleted()
                }

                return@coroutineScope item
            }
        }
    }

    fun startNextScreenFlow() {
        viewModelScope.launch {

            // This stays null when the fetch throws, so the screen still gets a Results with no
            // streak data.
            var careStreakCompletedData: CareStreakCompletedData? = null

            try {
                // Sets a floor on the wait: a streak returned at 300 ms is still posted at 900 ms,
                // while one returned at 1500 ms is posted at 1500 ms.
                val minimumDelay = async {
                    delay(900)
                }

                val streak = async {
                    careStreakInteractor.getStreakCompletedData()
                }

                awaitAll(minimumDelay, streak)

                careStreakCompletedData = streak.await()
            } catch (e: Exception) {
                // The error is logged and not rethrown, so the posting below still runs.
                AnalyticsTracker.logException(e, false)
            }

            careStreakResult.postValue(Results(
                careStreakCompletedData
            ))
        }
    }
}
