/*
 * Loads the theory video for a quiz and exposes it to the screen as LiveData, while logging view,
 * answer and tap analytics. init first seeds theoryState with the quiz name and no video path,
 * then starts loadTheory. loadTheory runs in viewModelScope and writes its Resource into
 * theoryResult. theoryState is built from theoryResult's successes and onError from its errors.
 * startTimeMillis is shared state: it is set when a load resolves the video URL, and
 * trackQuizAnswer reads it later to compute answer time.
 */
package app.dogo.com.dogo_android.quizv2.theory

import analytics.AnalyticsEvents
import analytics.AnalyticsScreens
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.ads.PaywallHelper
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTriggerType
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.AdTriggerCoordinator
import app.dogo.com.dogo_android.repository.interactor.GetTrickVideoInteractor
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.DateUtils
import app.dogo.com.dogo_android.streak.CareStreakCompletedData
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchResource
import app.dogo.com.dogo_android.util.extensionfunction.withErrorSource
import app.dogo.com.dogo_android.util.extensionfunction.withSuccessSource
import app.dogo.shared.models.event.DurationParam
import app.dogo.shared.models.event.EntityParam
import app.dogo.shared.models.event.IdentifierParam
import app.dogo.shared.models.event.QuizIdParam
import livedata.SingleLiveEvent
import resource.Resource
import java.net.UnknownHostException

class QuizTheoryViewModel(
    private val propertyBundle: PropertyBundle,
    private val interactor: GetTrickVideoInteractor,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityService,
    val paywallHelper: PaywallHelper,
    private val completionAdCoordinator: AdTriggerCoordinator,
) : ViewModel() {

    /**
     * Stays 0 until a load gets past the video fetch, and is reset by every retry that gets that
     * far.
     */
    private var startTimeMillis: Long = 0

    /**
     * Only loadTheory writes here, and theoryState and onError are derived from it. The exception
     * is the seed value that init puts straight into theoryState.
     */
    private val theoryResult = MutableLiveData<Resource<QuizTheoryContent>>()

    val theoryState: MediatorLiveData<QuizTheoryContent> =
        MediatorLiveData<QuizTheoryContent>().withSuccessSource(theoryResult)

    val onError: SingleLiveEvent<Throwable> = SingleLiveEvent<Throwable>().withErrorSource(theoryResult)

    /**
     * These arguments are fixed at construction. A null careStreakCompletedData makes
     * getCompletionAdMessage return null without asking the coordinator.
     */
    data class PropertyBundle(
        val quizId: String,
        val videoId: Long,
        val quizName: String,
        val isPremiumLocked: Boolean,
        val careStreakCompletedData: CareStreakCompletedData?,
    )

    init {
        // Lets the screen show the quiz name before the network call returns. A later successful
        // load replaces this value with one that carries the video path.
        theoryState.setValue(QuizTheoryContent(null, propertyBundle.quizName))
        loadTheory()
    }

    private fun loadTheory() {
        viewModelScope.launchResource(theoryResult) {
            // Being offline is reported as UnknownHostException, so it reaches onError like a
            // failed lookup and the interactor is never called.
            if (!connectivityService.isConnected())
                throw UnknownHostException()
            val hlsPath = interactor.getVimeoData(propertyBundle.videoId).videoUrl
            // Answer timing starts only once the video URL has been resolved, not when the screen
            // opens.
            startTimeMillis = DateUtils.currentTimeMillis()
            val loadStartMillis = DateUtils.currentTimeMillis()
            val durationSeconds = (DateUtils.currentTimeMillis() - loadStartMillis) / 1000
            tracker.logEvent(
                AnalyticsEvents.view.withParams(
                    EntityParam() to "video_theory",
                    DurationParam() to durationSeconds,
                    IdentifierParam() to propertyBundle.videoId
                )
            )
            QuizTheoryContent(hlsPath, propertyBundle.quizName)
        }
    }

    fun trackQuizAnswer() {
        // Integer division truncates: a start at 10000 ms and an answer at 25900 ms give 15
        // seconds.
        val durationSeconds = (DateUtils.currentTimeMillis() - startTimeMillis) / 1000
        tracker.logEvent(
            AnalyticsEvents.answer.withParams(
                EntityParam() to "quiz_answer",
                DurationParam() to durationSeconds,
                IdentifierParam() to propertyBundle.quizId
            )
        )
    }

    fun showPaywall() {
        paywallHelper.loadPremiumData(viewModelScope)
    }

    /**
     * Repeats the whole load, including the connectivity check and the reset of startTimeMillis.
     */
    fun retry() = loadTheory()

    fun getCompletionAdMessage(): String? {
        // The coordinator's answer for QUIZ_COMPLETED is returned as is, together with the
        // completed data's shouldShowLorneZo flag.
        val completed = propertyBundle.careStreakCompletedData ?: return null
        return completionAdCoordinator.onActionCompleted(
            AdTriggerType.QUIZ_COMPLETED,
            completed.shouldShowLorneZo,
        )
    }

    fun trackScreenView() {
        tracker.logEvent(AnalyticsScreens.quizTheoryScreen.viewEvent())
    }

    /**
     * Unlike trackQuizAnswer, this logs a tap event with the quiz id as a value and no duration.
     */
    fun trackQuizAnswerTap() {
        tracker.logEvent(
            AnalyticsEvents.tap.withValues(
                EntityParam(), "quiz_answer",
                QuizIdParam(), propertyBundle.quizId
            )
        )
    }
}
