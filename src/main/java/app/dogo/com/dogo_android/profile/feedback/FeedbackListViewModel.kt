/*
 * Loads the trainer feedback items into one Resource LiveData and derives the shown item list and
 * error events from it. loadFeedback and retry both go through loadExams, and retry always forces
 * a remote fetch. The other entry points act on a single item: review it through the review
 * interactor, log a detail view, or look up premium status before emitting recording-flow data.
 */
package app.dogo.com.dogo_android.profile.feedback

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.TrainingEvents
import app.dogo.com.dogo_android.progress.repository.AllTorteTroInteractor
import app.dogo.com.dogo_android.repository.interactor.DogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.TorteTroReviewInteractor
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import livedata.Event
import resource.Resource
import app.dogo.com.dogo_android.util.extensionfunction.eventSource
import app.dogo.com.dogo_android.util.extensionfunction.launchWithResults
import app.dogo.com.dogo_android.util.extensionfunction.mapSource
import app.dogo.shared.models.event.StatusKey
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam
import app.dogo.trick.TorteTroItem
import kotlinx.coroutines.launch
import java.net.UnknownHostException

class FeedbackListViewModel(
    private val connectivityService: ConnectivityNetworkChecker,
    private val tracker: AnalyticsTracker,
    private val allTorteTroInteractor: AllTorteTroInteractor,
    private val torteTroReviewInteractor: TorteTroReviewInteractor,
    private val isDogPremiumInteractor: DogPremiumInteractor,
) : ViewModel(), FeedbackViewModel {

    override val result: MutableLiveData<Resource<FeedbackResults>> = MutableLiveData()
    /**
     * Derived from result through mapSource, reading feedbackList from each result value, so it
     * only changes when result does.
     */
    override val feedbackItems =
        MediatorLiveData<List<TorteTroItem>>().mapSource(result) { it.value.feedbackList }
    val onError: Event<Throwable> = Event<Throwable>().eventSource(result)
    val recordingFlowData = Event<TorteTroRecordFlowData>()

    /**
     * Offline is signalled by throwing inside the launched block, so the interactor is never
     * called without a connection and the failure goes into result like any other load error.
     */
    private fun loadExams(forceRemote: Boolean) {
        viewModelScope.launchWithResults(result) {
            val isOnline = connectivityService.isOnline()
            if (!isOnline) {
                throw UnknownHostException()
            }
            FeedbackResults(feedbackList = allTorteTroInteractor.getTrainerFeedbacks(forceRemote))
        }
    }

    /**
     * The default of false is for normal loads, while retry passes true.
     */
    fun loadFeedback(forceRemote: Boolean = false) {
        loadExams(forceRemote)
    }

    override fun retry() {
        loadFeedback(true)
    }

    fun reviewItem(item: TorteTroItem) {
        torteTroReviewInteractor.reviewItem(item)
    }

    /**
     * Only logs the viewed event with the item's trick id, its status and the fixed source
     * "profile_tab"; it does no navigation itself.
     */
    fun openFeedbackDetail(item: TorteTroItem) {
        tracker.logEvent(
            TrainingEvents.examTorteTroUserViewed.withParameters(
                TrickIdParam() to item.trickId,
                StatusKey() to item.status,
                ViewSourceParam() to "profile_tab"
            )
        )
    }

    /**
     * The premium check runs asynchronously in viewModelScope. If it throws, the error is only
     * tracked and recordingFlowData gets no value, so observers see nothing for that item.
     */
    fun triggerRecordingFlow(item: TorteTroItem) {
        viewModelScope.launch {
            try {
                val isPremium = isDogPremiumInteractor.isDogPremium()
                recordingFlowData.value = TorteTroRecordFlowData(item, isPremium)
            } catch (e: Throwable) {
                AnalyticsTracker.trackError(e)
            }
        }
    }

    /**
     * Carries the item together with the premium flag looked up at the time of the trigger.
     */
    data class TorteTroRecordFlowData(val item: TorteTroItem, val isPremium: Boolean)

    data class FeedbackResults(val feedbackList: List<TorteTroItem>)
}
