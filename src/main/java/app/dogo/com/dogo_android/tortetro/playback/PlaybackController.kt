/*
 * Uploads a recorded trick video and turns the upload into LiveData for the screen. startUpload
 * checks connectivity, asks firestoreService for a submission id, then collects the upload flow
 * from storageService and feeds each state to updateState. updateState posts progress, reports
 * failures, or registers the submission through the interactor and publishes it on
 * submissionResult. Every failure ends in reportError, whether the flow reports it or it is thrown
 * inside the coroutine. reportError clears progress and posts the error on onError.
 */
package app.dogo.com.dogo_android.tortetro.playback

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.analytics.TrainingEvents
import app.dogo.com.dogo_android.courses.repository.TorteTroSubmissionInteractor
import app.dogo.com.dogo_android.service.AnalyticsBridge
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.OfferApiService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.shared.models.event.ConsentAllowedKey
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.trick.TorteTroUploadItem
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import livedata.Event
import java.net.UnknownHostException
import java.util.concurrent.Executor

class PlaybackController(
        val videoUri: Uri,
        private val uploadItem: TorteTroUploadItem,
        private val tracker: AnalyticsTracker,
        private val firestoreService: AnalyticsBridge,
        private val storageService: OfferApiService,
        private val torteTroSubmissionInteractor: TorteTroSubmissionInteractor,
        private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    /**
     * Null means no upload is running; reportError sets it back to null.
     */
    val progress = MutableLiveData<Int?>(null)

    val submissionResult = Event<TorteTroSubmissionModel>()

    val onError = Event<Throwable>()

    private val exceptionHandler = ExceptionHandler()

    /**
     * Both flow failures and exceptions caught by the handler come through here, so both paths end
     * the same way.
     */
    private fun reportError(throwable: Throwable) {
        AnalyticsTracker.trackError(throwable)
        progress.postValue(null)
        onError.postValue(throwable)
    }

    private suspend fun updateState(state: OfferApiService.UploadState<Uri>, submissionId: String) {
        when (state) {
            is OfferApiService.UploadState.UploadSuccess -> progress.postValue(state.percentComplete)
            is OfferApiService.UploadState.UploadFailure -> reportError(state.error)
            is OfferApiService.UploadState.UploadStarted -> {
                // Upload finished: register the submission, then publish it after a short pause
                val result = torteTroSubmissionInteractor.submit(
                        uploadItem.dogId, uploadItem.trickId, submissionId, false)
                trackPlaybackEvent()
                // The 200 ms pause comes after tracking and before the result is posted. Because
                // updateState runs inside collect, any further upload states also wait until it
                // ends.
                delay(200)
                submissionResult.postValue(result)
            }
        }
    }

    /**
     * Consent is always sent as false, the same false that updateState passes to submit.
     */
    private fun trackPlaybackEvent() {
        tracker.logEvent(
                TrainingEvents.examTrickSubmitted.withParameters(
                        TrickIdParam() to uploadItem.trickId,
                        ConsentAllowedKey() to false
                ))
    }

    fun trackScreenViewed() {
        tracker.logEvent(TrainingEvents.examVideoRetakeTapped.withParameters(TrickIdParam() to uploadItem.trickId))
    }

    fun startUpload(executor: Executor) {
        viewModelScope.launch(exceptionHandler) {
            // Throwing here, instead of returning, sends the offline case through exceptionHandler
            // to reportError, so the screen sees it like any other failure.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            // The same id goes to the upload and later to submit, which ties the stored video to
            // its submission record.
            val submissionId = firestoreService.createSubmissionId(uploadItem.dogId, uploadItem.trickId)
            storageService.uploadVideo(executor, videoUri, uploadItem.dogId, uploadItem.trickId, submissionId).collect {
                updateState(it, submissionId)
            }
        }
    }

    /**
     * This handler is installed on the launch in startUpload. Exceptions the coroutine does not
     * catch reach reportError instead of going uncaught.
     */
    private inner class ExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) = reportError(exception)
    }
}
