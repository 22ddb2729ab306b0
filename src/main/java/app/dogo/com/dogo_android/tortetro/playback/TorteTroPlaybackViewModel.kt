/*
 * Uploads a recorded trick video for one dog and trick and exposes the outcome to the screen
 * through observable fields. startUpload checks connectivity, gets a submission id from the
 * Firestore service, then collects the storage upload flow, passing each emitted state to
 * updateState with that id. Failures thrown inside the coroutine and failures emitted by the flow
 * both end in reportFailure, which clears progress and emits a one-shot error. The video uri and
 * upload item are fixed for the ViewModel's lifetime, so every upload it starts targets the same
 * dog and trick.
 */
package app.dogo.com.dogo_android.tortetro.playback

import analytics.AnalyticsEvents
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.courses.repository.TorteTroSubmissionInteractor
import app.dogo.com.dogo_android.service.ConnectivityService
import app.dogo.com.dogo_android.service.FirestoreService
import app.dogo.com.dogo_android.service.StorageService
import app.dogo.com.dogo_android.service.StorageService.StorageResult
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.tortetro.TorteTroUploadItem
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.shared.models.event.AnalyticsEvent
import app.dogo.shared.models.event.BooleanEventParameter
import java.net.UnknownHostException
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import livedata.SingleLiveEvent

class TorteTroPlaybackViewModel(
    val videoUri: Uri,
    private val uploadItem: TorteTroUploadItem,
    private val tracker: AnalyticsTracker,
    private val firestoreService: FirestoreService,
    private val storageService: StorageService,
    private val torteTroSubmissionInteractor: TorteTroSubmissionInteractor,
    private val connectivityService: ConnectivityService
) : ViewModel() {


    /**
     * Null means there is no progress to show; reportFailure resets it to null so a failed upload
     * leaves no stale value behind.
     */
    val progress = MutableLiveData<Int?>(null)

    /**
     * One-shot event carrying the fetched submission, set only from the Loading branch of
     * updateState.
     */
    val submissionResult = SingleLiveEvent<TorteTroSubmissionModel>()

    private val error = SingleLiveEvent<Throwable>()
    /**
     * Read-only view of the private error event, which only reportFailure sets.
     */
    val onError: SingleLiveEvent<Throwable> get() = error

    /**
     * The executor is passed straight through to the storage upload. Because the launch uses
     * exceptionHandler, the UnknownHostException thrown when offline never reaches the caller; it
     * becomes an onError event, and no submission id is created.
     */
    fun startUpload(executor: Executor) {
        viewModelScope.launch(exceptionHandler) {
            if (!connectivityService.isConnected) {
                throw UnknownHostException()
            }
            val submissionId =
                firestoreService.createSubmissionId(uploadItem.dogId, uploadItem.trickId)
            storageService.upload(
                executor,
                videoUri,
                uploadItem.dogId,
                uploadItem.trickId,
                submissionId
            ).collect { updateState(it, submissionId) }
        }
    }

    fun trackPlaybackScreen() {
        tracker.track(
            AnalyticsEvents.torteTroPlaybackEvent()
                .withEventParameters(
                    AnalyticsEvent() to uploadItem.trickId
                )
        )
    }

    /**
     * Declared after startUpload but initialized during construction, so it exists before any
     * launch uses it.
     */
    private val exceptionHandler = ViewModelExceptionHandler()

    private inner class ViewModelExceptionHandler :
        AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
        CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            reportFailure(exception)
        }
    }

    private fun reportFailure(throwable: Throwable) {
        AnalyticsTracker.trackError(throwable)
        progress.value = null
        error.value = throwable
    }

    private fun trackSubmissionEvent() {
        tracker.track(
            AnalyticsEvents.torteTroSubmittedEvent()
                .withEventParameters(
                    AnalyticsEvent() to uploadItem.trickId,
                    BooleanEventParameter() to false
                )
        )
    }

    /**
     * Maps each upload state to an observable: Loading fetches the submission by id with the cache
     * check turned off, Success writes to progress, and Failure goes through reportFailure just
     * like a thrown exception.
     */
    private suspend fun updateState(state: StorageResult<Uri>, submissionId: String) {
        when (state) {
            is StorageResult.Loading -> {
                // Track the submission, then publish it after a short delay
                val submission = torteTroSubmissionInteractor.fetchSubmission(
                    uploadItem.dogId, uploadItem.trickId, submissionId, shouldCheckCache = false
                ).also {
                    trackSubmissionEvent()
                }
                // If the ViewModel is cleared during this 200 ms pause, viewModelScope cancels the
                // coroutine and the submission is never published.
                delay(200)
                submissionResult.value = submission
            }
            is StorageResult.Success -> progress.value = state.value
            is StorageResult.Failure -> reportFailure(state.value)
        }
    }
}
