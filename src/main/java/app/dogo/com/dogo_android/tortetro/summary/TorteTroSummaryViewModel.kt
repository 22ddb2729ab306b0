/*
 * Runs the exam-summary screen: it holds the recorded video's URI and preview frame, the user's
 * sharing consent and the upload progress. shareVideo checks connectivity, gets a submission id,
 * then collects the upload flow through ShareVideoCollector, which passes each state to
 * updateState. Progress goes through updateProgress. Failure states and exceptions thrown in the
 * upload coroutine both end in handleError, which returns uploadState to Idle and posts onError.
 * setVideoUri must run before shareVideo, or shareVideo returns without doing anything.
 */
package app.dogo.com.dogo_android.tortetro.summary

import app.dogo.analytics.AnalyticsEvents
import app.dogo.analytics.TrainingEvents
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.courses.repository.TorteTroSubmissionInteractor
import app.dogo.com.dogo_android.service.App
import app.dogo.com.dogo_android.service.AnalyticsBridge
import app.dogo.com.dogo_android.service.ConnectivityNetworkChecker
import app.dogo.com.dogo_android.service.OfferApiService
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.externalmodel.model.TorteTroSubmissionModel
import app.dogo.shared.models.event.AllowedParam
import app.dogo.shared.models.event.ConsentAllowedKey
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import livedata.Event
import logging.ErrorReporter
import app.dogo.trick.TorteTroUploadItem
import java.net.UnknownHostException
import java.util.concurrent.Executor
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class TorteTroSummaryViewModel(
    private val uploadItem: TorteTroUploadItem,
    private val tracker: AnalyticsTracker,
    private val firestoreService: AnalyticsBridge,
    private val storageService: OfferApiService,
    private val torteTroSubmissionInteractor: TorteTroSubmissionInteractor,
    private val connectivityService: ConnectivityNetworkChecker
) : ViewModel() {

    val videoUri = MutableLiveData<Uri?>(null)
    val thumbnail = MutableLiveData<Bitmap?>(null)
    val allowed = MutableLiveData(false)
    val uploadState = MutableLiveData<UploadState>(UploadState.Idle)
    val submissionResult = Event<TorteTroSubmissionModel>()
    val onError = Event<Throwable>()

    /**
     * Snapshot of allowed taken when shareVideo starts; both the submission and the
     * submitted-trick event use this value.
     */
    private var shareAllowed = false
    /**
     * Highest percent seen in the current upload; shareVideo resets it to 0 so a new upload starts
     * fresh.
     */
    private var maxPercent = 0

    /**
     * Catches exceptions that escape the shareVideo coroutine, including the offline
     * UnknownHostException, and routes them to handleError.
     */
    private val exceptionHandler = ViewModelExceptionHandler(this)

    /**
     * Bound to one submission id so every upload state it receives is handled against that id.
     */
    private inner class ShareVideoCollector(
        private val submissionId: String
    ) : FlowCollector<OfferApiService.UploadState<Uri>> {

        override suspend fun emit(value: OfferApiService.UploadState<Uri>) {
            updateState(value, submissionId)
        }
    }

    private fun trackTrickSubmitted() {
        tracker.logEvent(
            TrainingEvents.examTrickSubmitted.withParameters(
                TrickIdParam() to uploadItem.trickId,
                ConsentAllowedKey() to shareAllowed
            )
        )
    }

    private suspend fun updateState(
        state: OfferApiService.UploadState<Uri>,
        submissionId: String
    ) {
        // On UploadStarted the UI switches to Finalizing, then the submission is recorded. If
        // submit throws, the tracking and result steps are skipped and the exception reaches
        // exceptionHandler.
        when (state) {
            is OfferApiService.UploadState.UploadStarted -> {
                uploadState.postValue(UploadState.Finalizing)
                val submission = torteTroSubmissionInteractor.submit(
                    uploadItem.dogId,
                    uploadItem.trickId,
                    submissionId,
                    shareAllowed
                )
                trackTrickSubmitted()
                submissionResult.postValue(submission)
            }
            is OfferApiService.UploadState.UploadSuccess -> {
                updateProgress(state.percentComplete)
            }
            is OfferApiService.UploadState.UploadFailure -> {
                handleError(state.error)
            }
        }
    }

    private fun loadVideoThumbnail(uri: Uri) {
        viewModelScope.launch(Dispatchers.IO) {
            // A failed extraction gives a null thumbnail instead of crashing, and finally releases
            // the retriever on both paths.
            val result = runCatching {
                val retriever = MediaMetadataRetriever()
                try {
                    retriever.setDataSource(App.app, uri)
                    // Asks for the sync frame nearest the start of the video, at time 0.
                    retriever.getFrameAtTime(0, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
                } finally {
                    retriever.release()
                }
            }.onFailure {
                ErrorReporter.e(it, "Could not extract a preview frame for the recorded exam video")
            }
            // postValue is used because this runs on the IO dispatcher; on failure it posts null,
            // which clears any earlier preview.
            thumbnail.postValue(result.getOrNull())
        }
    }

    /**
     * Resetting to Idle clears isBusy, so the user can retry the upload and toggle consent again.
     */
    private fun handleError(throwable: Throwable) {
        AnalyticsTracker.trackError(throwable)
        uploadState.postValue(UploadState.Idle)
        onError.postValue(throwable)
    }

    private fun updateProgress(percentComplete: Int) {
        // Reported progress never moves backwards
        maxPercent = maxPercent.coerceAtLeast(percentComplete)
        uploadState.postValue(UploadState.Uploading(maxPercent))
    }

    fun shareVideo(executor: Executor) {
        val uri = videoUri.value ?: return
        // Ignores repeat taps while an upload is running, so two uploads cannot overlap.
        if (uploadState.value?.isBusy == true) return
        // Set synchronously with value rather than postValue, so an immediate second call already
        // sees the busy state.
        uploadState.value = UploadState.Uploading(0)
        maxPercent = 0
        shareAllowed = allowed.value == true

        viewModelScope.launch(exceptionHandler) {
            // Throwing here sends the offline case through the same handler and error path as
            // upload failures.
            if (!connectivityService.isOnline()) {
                throw UnknownHostException()
            }
            // The same id is used for the stored video, the collector and the later submit call.
            val submissionId = firestoreService.createSubmissionId(
                uploadItem.dogId,
                uploadItem.trickId
            )

            storageService.uploadVideo(
                executor,
                uri,
                uploadItem.dogId,
                uploadItem.trickId,
                submissionId
            ).collect(
                ShareVideoCollector(submissionId)
            )
        }
    }

    fun setVideoUri(uri: Uri) {
        videoUri.value = uri
        loadVideoThumbnail(uri)
    }

    fun onAllowedChanged(isAllowed: Boolean) {
        // Locked while busy so the shown consent matches the shareAllowed snapshot being
        // submitted.
        if (uploadState.value?.isBusy == true) return
        allowed.value = isAllowed
        tracker.logEvent(
            TrainingEvents.examConsentToggled.withParameters(
                AllowedParam() to isAllowed,
                ViewSourceParam() to AnalyticsEvents.examSummary.name
            )
        )
    }

    /**
     * Also a CoroutineContext element keyed as CoroutineExceptionHandler, which lets launch
     * install it directly.
     */
    private class ViewModelExceptionHandler(
        private val viewModel: TorteTroSummaryViewModel
    ) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

        override fun handleException(context: CoroutineContext, exception: Throwable) {
            viewModel.handleError(exception)
        }
    }
}
