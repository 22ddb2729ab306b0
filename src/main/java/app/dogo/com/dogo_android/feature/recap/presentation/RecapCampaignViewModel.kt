/*
 * Drives a recap campaign sharing screen. On creation it loads the campaign's data into a state
 * flow. It then turns UI events into analytics events, one-off screen effects and share work.
 * Screen state lives in uiState: it starts at Loading and becomes a Result whose isProcessingShare
 * flag blocks overlapping shares. Effects such as opening the share sheet or dismissing go out
 * through commandFlow, while actionFlow holds the latest status for later collectors until it is
 * cleared with null.
 */
package app.dogo.com.dogo_android.feature.recap.presentation

import app.dogo.analytics.WrappedEvents
import android.graphics.Bitmap
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.recap.domain.RecapCampaignInteractor
import app.dogo.com.dogo_android.repository.interactor.LocalStorageInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithUiState
import app.dogo.shared.models.event.CampaignIdParam
import app.dogo.shared.models.event.EventPayload
import app.dogo.shared.models.event.StageIdKey
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import recap.share.RecapShareEvent
import recap.share.RecapShareState
import recap.share.ShareEffect
import recap.share.ShareStatus

class RecapCampaignViewModel(
    bundle: PropertyBundle,
    private val interactor: RecapCampaignInteractor,
    private val storageInteractor: LocalStorageInteractor,
    analyticsTracker: AnalyticsTracker
) : ViewModel() {
    val propertyBundle: PropertyBundle = bundle
    private val tracker: AnalyticsTracker = analyticsTracker

    /**
     * campaign is the id passed to the interactor and attached as CampaignIdParam to every tracked
     * event here.
     */
    data class PropertyBundle(
        val campaign: String
    )

    private val uiState = MutableStateFlow<RecapShareState>(RecapShareState.Loading)
    val uiStateFlow: StateFlow<RecapShareState> = uiState.asStateFlow()

    private val errors = MutableSharedFlow<Throwable>()
    val errorFlow: SharedFlow<Throwable> = errors

    /**
     * With no replay or buffer, an effect emitted while nothing collects is dropped, and emit
     * suspends until current collectors receive it.
     */
    private val commands = MutableSharedFlow<ShareEffect>()
    val commandFlow: Flow<ShareEffect> = commands.asSharedFlow()

    /**
     * replay = 1 lets a collector that subscribes later still get the last status; actionDone
     * replaces it with null so a stale status is not replayed.
     */
    private val actions = MutableSharedFlow<ShareStatus?>(replay = 1)
    val actionFlow: Flow<ShareStatus?> = actions.asSharedFlow()

    init {
        loadData()
    }

    private fun loadData() {
        // The loaded data is wrapped with isProcessingShare false, so a freshly loaded screen can
        // share at once; errorFlow is handed to the helper here.
        viewModelScope.launchWithUiState(uiState, errors) {
            interactor.getData(propertyBundle.campaign)
                .let {
                    RecapShareState.Result(it, false)
                }
        }
    }

    /**
     * Works only from a Result state, so a share requested while Loading, or while another share
     * is in progress, is ignored.
     */
    private suspend fun handleShare(images: List<Pair<String, Bitmap>>, trackingEvent: EventPayload) {
        val result = (uiState.value as? RecapShareState.Result) ?: return
        if (result.isProcessingShare) return

        // Mark the share as in progress until it completes or fails
        uiState.emit(result.copy(isProcessingShare = true))

        try {
            tracker.logEvent(trackingEvent)
            // Bitmaps are saved off the main thread; one that fails to save is reported and
            // dropped by mapNotNull, so three images with one failure share two URIs.
            val imageUris = withContext(Dispatchers.IO) {
                images.mapNotNull { (_, bitmap) ->
                    try {
                        storageInteractor.saveBitmap(bitmap)
                    } catch (e: Exception) {
                        AnalyticsTracker.trackError(e)
                        null
                    }
                }
            }
            // Reached only if logging and saving did not throw past their handlers; the text comes
            // from the loaded data.
            commands.emit(ShareEffect.ShowShareIntent(imageUris, result.data.fullSharableText()))
        } catch (e: Exception) {
            tracker.trackError(e)
        } finally {
            // Restores the state captured at entry with the flag cleared, on success and on
            // failure alike.
            uiState.emit(result.copy(isProcessingShare = false))
        }
    }

    fun actionDone() {
        viewModelScope.launch { actions.emit(null) }
    }

    fun onEvent(event: RecapShareEvent) {
        // Each event runs in its own coroutine, so a second click can arrive while a share is
        // still running; handleShare's flag check ignores it then.
        viewModelScope.launch {
            when (event) {
                RecapShareEvent.Dismissed -> {
                    actions.emit(ShareStatus.Idle)
                }

                is RecapShareEvent.PageChanged -> {
                    tracker.logEvent(
                        WrappedEvents.instance.wrappedPageChanged.withParams(
                            CampaignIdParam() to propertyBundle.campaign,
                            StageIdKey() to event.pageId
                        )
                    )
                }

                is RecapShareEvent.ShareButtonClicked -> {
                    // The string half of the image pair is sent as the stage id.
                    handleShare(
                        images = listOf(event.image),
                        trackingEvent = WrappedEvents.instance.wrappedShared.withParams(
                            CampaignIdParam() to propertyBundle.campaign,
                            StageIdKey() to event.image.first
                        )
                    )
                }

                is RecapShareEvent.ShareAllButtonClicked -> {
                    handleShare(
                        images = event.images,
                        trackingEvent = WrappedEvents.instance.wrappedSharedAll.withParams(
                            CampaignIdParam() to propertyBundle.campaign
                        )
                    )
                }

                RecapShareEvent.Closed -> {
                    // actionDone clears the status in a separate coroutine, so its timing relative
                    // to the Dismiss effect is not fixed here.
                    actionDone()
                    commands.emit(ShareEffect.Dismiss)
                }

                RecapShareEvent.Retried -> {
                    actionDone()
                    commands.emit(ShareEffect.Cancel)
                }
            }
        }
    }
}
