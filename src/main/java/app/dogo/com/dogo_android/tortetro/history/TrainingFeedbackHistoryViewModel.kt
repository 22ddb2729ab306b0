/*
 * Loads one trick's exam video submission history for the current user and lets the user delete
 * submissions from it. reload and retry run loadTorteTro, while onDeleteVideoConfirmed removes a
 * video and then fetches the list again. Both paths build a Results and pass it to launchCoroutine
 * along with result, which is the LiveData the other public streams derive from. history,
 * firstSubmissionId, isDogPremium and onError are mapped from result, so they change only when a
 * load or delete finishes. Other methods log analytics, store video consent in PreferenceService
 * or ask PopupService about the rate popup.
 */
package app.dogo.com.dogo_android.tortetro.history

import resource.Resource
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.repository.interactor.DeleteTorteTroVideoInteractor
import app.dogo.com.dogo_android.repository.interactor.GetTorteTroHistoryInteractor
import app.dogo.com.dogo_android.repository.interactor.IsDogPremiumInteractor
import app.dogo.com.dogo_android.repository.interactor.SetExamVideoConsentInteractor
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.PreferenceService
import app.dogo.com.dogo_android.service.RemoteConfigService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroSubmissionItem
import app.dogo.com.dogo_android.util.extensionfunction.launchCoroutine
import app.dogo.com.dogo_android.util.extensionfunction.mapLiveData
import app.dogo.com.dogo_android.util.extensionfunction.toSingleEvent
import app.dogo.analytics.ExamEvents
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.DeleteVideoEvent
import app.dogo.shared.models.event.ExamIdKey
import app.dogo.shared.models.event.TrainerNameParam
import popup.PopupService
import livedata.SingleLiveEvent
import java.net.UnknownHostException

class TrainingFeedbackHistoryViewModel(
    private val propertyBundle: PropertyBundle,
    private val interactor: GetTorteTroHistoryInteractor,
    private val deleteTorteTroVideoInteractor: DeleteTorteTroVideoInteractor,
    private val preferenceService: PreferenceService,
    private val userRepository: UserRepository,
    private val isDogPremiumInteractor: IsDogPremiumInteractor,
    private val tracker: AnalyticsTracker,
    private val connectivityService: ConnectivityService,
    private val popupService: PopupService,
    private val remoteConfigService: RemoteConfigService,
    private val setExamVideoConsentInteractor: SetExamVideoConsentInteractor,
) : ViewModel() {

    /**
     * Read once when the ViewModel is built, so later remote config changes are not seen by this
     * instance.
     */
    private val isFeatureEnabled: Boolean = remoteConfigService.isExamConsentSharingEnabled()

    /**
     * Thrown by loadTorteTro on an empty history, so an empty first load goes out as a failure
     * instead of an empty list.
     */
    class EmptyListException : Exception("No video submissions found")

    val result = MutableLiveData<Resource<Results>>()
    /**
     * These views re-read result's data each time result changes, so they follow both loads and
     * deletions.
     */
    private val isDogPremium = MediatorLiveData<Boolean>().mapLiveData(result) { it.data.isDogPremium }
    val firstSubmissionId = MediatorLiveData<String>().mapLiveData(result) { it.data.firstSubmissionId }
    val history = MediatorLiveData<List<TorteTroSubmissionItem>>().mapLiveData(result) { it.data.history }

    // Forwards load failures of the result.
    val onError = SingleLiveEvent<Throwable>().toSingleEvent(result)

    // Fires when deleting a video leaves no submissions.
    val onEmpty = SingleLiveEvent<Unit>()

    fun isVideoConsentGiven(): Boolean = preferenceService.getVideoConsentGiven()

    fun reload() {
        loadTorteTro()
    }

    fun onDeleteVideoConfirmed(item: TorteTroSubmissionItem) {
        // Logged before the connectivity check, so the event is sent even when the deletion then
        // fails.
        tracker.logEvent(
            ExamEvents.examVideoDeleted.withParameters(
                AnalyticsEvent() to item.trickId,
                DeleteVideoEvent() to item.shareConsent,
            ),
        )
        viewModelScope.launchCoroutine(result) {
            // Throwing here skips the remote calls and leaves the failure to launchCoroutine,
            // which is handed result.
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }
            val userId = userRepository.getUserId()
            deleteTorteTroVideoInteractor.removeFeedback(userId, item.trickId, item.submissionId)
            // The list is fetched again after the delete, with the user id passed as dogId and the
            // trick from propertyBundle, so history shows what the server holds now.
            val reloadedList = interactor.getTorteTroHistoryList(dogId = userId, trickId = propertyBundle.trickId)
            // Unlike loadTorteTro, an empty list after a delete is not an error: onEmpty fires and
            // a Results with an empty history is still returned.
            if (reloadedList.isEmpty()) {
                onEmpty.value = Unit
            }
            Results(
                history = reloadedList,
                isDogPremium = isDogPremiumInteractor.isDogPremium(),
            )
        }
    }

    fun acceptVideoConsent() {
        preferenceService.setVideoConsentGiven(true)
    }

    private fun loadTorteTro() {
        viewModelScope.launchCoroutine(result) {
            if (!connectivityService.isConnected()) {
                throw UnknownHostException()
            }

            val userId = userRepository.getUserId()
            val history = interactor.getTorteTroHistoryList(
                dogId = userId,
                trickId = propertyBundle.trickId,
            )
            // An empty history on load becomes EmptyListException, which onError can forward.
            if (history.isEmpty()) {
                throw EmptyListException()
            }
            Results(
                history = history,
                isDogPremium = isDogPremiumInteractor.isDogPremium(),
            )
        }
    }

    fun shouldShowRatePrompt(): Boolean {
        return popupService.shouldShowPopup(PopupService.PopupType.RATE)
    }

    fun trackTrainerOpened(trainerName: String) {
        tracker.logEvent(ExamEvents.leaveFeedbackForTrainer.withParameters(TrainerNameParam() to trainerName))
    }

    fun trackSubmissionOpened(submissionId: String) {
        tracker.logEvent(ExamEvents.retakeExamTapped.withParameters(ExamIdKey() to submissionId))
    }

    fun retry() = reload()
    fun getCurrentUserId(): String = userRepository.getCurrentUserId()
    fun isFeatureEnabled(): Boolean = isFeatureEnabled
    /**
     * Returns false until result has delivered data with a premium value.
     */
    fun isDogPremium(): Boolean = isDogPremium.value ?: false

    data class PropertyBundle(val trickId: String)

    data class Results(
        val history: List<TorteTroSubmissionItem>,
        val isDogPremium: Boolean,
    ) {
        /**
         * Taken from the first history item's trickName; if history is empty, orEmpty supplies the
         * fallback instead of null.
         */
        val firstSubmissionId =
            history.firstOrNull()?.trickName
                .orEmpty()
    }
}
