/*
 * Runs one walk from start to save. Creating it flags the walk flow as active, starts the walk
 * session and loads the session's saved notes. The ui state is rebuilt from the session, a
 * one-second tick, location fixes, the images and the notes. Photos and notes change local state
 * at once and are written through the walk interactor in the background. Failures go to the errors
 * channel and one-off outcomes to the events channel. Finishing waits for the map snapshot, then
 * uploads it, finishes the session with the uploaded photos' ids and reports the result.
 */
package app.dogo.com.dogo_android.feature.walk.active.presentation

import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.core.location.DefaultLocationClient
import app.dogo.com.dogo_android.core.utils.TimeUtils
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.CompletionAdCoordinator
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.components.ActiveWalkViewData
import app.dogo.com.dogo_android.feature.walk.active.presentation.ui.components.WalkLogsViewData
import app.dogo.com.dogo_android.feature.walk.common.domain.SnackbarCommand
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMapper
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkMetricsViewData
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSaveResults
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkSession
import app.dogo.com.dogo_android.feature.walk.common.domain.WalkingSpeedSnackbarInteractor
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.repository.interactor.WalkInteractor
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.service.PreferenceService
import app.walk.route.WalkViewDataCoordinate
import app.walk.summary.EvneNexFactory
import java.util.UUID
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The walk in progress: starts (or resumes) the walk session for the screen's dogs, which starts
 * WalkTrackerService, and shows the route, the running totals, photos and notes until the walk is
 * finished and saved.
 */
class ActiveWalkViewModel(
    private val propertyBundle: Params,
    private val walkInteractor: WalkInteractor,
    private val preferenceService: PreferenceService,
    private val locationClient: DefaultLocationClient,
    private val unitPreferenceRepository: DeviceUnitPreferenceRepository,
    private val walkingSpeedSnackbarInteractor: WalkingSpeedSnackbarInteractor,
    private val completionAdCoordinator: CompletionAdCoordinator,
) : ViewModel() {

    /**
     * Holds the dogs the session is started with, both when the view model is created and each
     * time the screen resumes.
     */
    data class Params(val dogIds: List<String>)

    sealed class ActiveWalkEvent {
        /** The walk was saved; [adTrigger] is the completion-ad handle, null when no ad is due. */
        data class PointsEarned(
            val pointsEarnedResult: WalkSaveResults,
            val adTrigger: String?,
        ) : ActiveWalkEvent()

        /** The walk ended without a result to show. */
        data object Completed : ActiveWalkEvent()
    }

    private val imageStates = MutableStateFlow<List<ImageState>>(emptyList())
    private val notes = MutableStateFlow("")
    private val mutableFinishResult = MutableStateFlow<WalkSaveResults?>(null)
    /**
     * Both channels are buffered, so a send does not wait for a collector until the buffer fills,
     * and each item goes to just one collector.
     */
    private val eventChannel = Channel<ActiveWalkEvent>(Channel.BUFFERED)
    private val errorChannel = Channel<Throwable>(Channel.BUFFERED)
    /**
     * Set while a finish is running or after it has succeeded. It blocks a second save and keeps
     * onErrorDismissed from closing the screen in that time.
     */
    private var finishing = false

    /** Asked for once per screen; after an answer the screen does not ask again. */
    var shouldRequestLocation: Boolean = true
        private set

    val images: List<ImageState>
        get() = imageStates.value

    /**
     * Set once a save succeeds, before the PointsEarned event is sent.
     */
    val finishResult: StateFlow<WalkSaveResults?> = mutableFinishResult.asStateFlow()
    val events: Flow<ActiveWalkEvent> = eventChannel.receiveAsFlow()
    val errors: Flow<Throwable> = errorChannel.receiveAsFlow()
    val snackBarEvents: Flow<SnackbarCommand> = walkingSpeedSnackbarInteractor.commands

    /**
     * Rebuilt on each location fix and once a second, so the duration keeps counting; null until
     * the session and the first fix are there.
     */
    val uiState: StateFlow<ActiveWalkViewData?> = combine(
        walkInteractor.activeSessionFlow,
        TimeUtils.fixedRateTimerFlow(1000L),
        locationClient.getLocationUpdates(10_000L),
        imageStates,
        notes,
    ) { session, _, location, images, notes ->
        session?.let {
            // The location becomes the map's current position. The timer value is not used; its
            // tick only forces a rebuild, so the duration moves even when nothing else does.
            buildViewData(it, WalkViewDataCoordinate(location.latitude, location.longitude), images, notes)
        }
    }.catch { errorChannel.send(it) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), null)

    init {
        // The flag is set again to false only after a save succeeds.
        preferenceService.setWalkFlowActive(true)
        viewModelScope.launch {
            runCatching {
                walkInteractor.startWalkSession(propertyBundle.dogIds)
                // The notes are read after the start, so notes from a session that was resumed
                // show again. firstOrNull takes the flow's first value, the session the interactor
                // has at that moment.
                notes.value = walkInteractor.activeSessionFlow.firstOrNull()?.notes.orEmpty()
            }.onFailure { errorChannel.send(it) }
        }
    }

    /**
     * The distance unit is read on every rebuild, so a changed preference shows on the next tick.
     */
    private fun buildViewData(
        session: WalkSession,
        currentLocation: WalkViewDataCoordinate,
        images: List<ImageState>,
        notes: String,
    ) = ActiveWalkViewData(
        map = WalkMapper.buildWalkMap(session, currentLocation),
        metrics = EvneNexFactory.createEvneNex(
            durationMs = session.totalDurationMs,
            meters = session.totalDistance,
            durationType = WalkMetricsViewData.Duration.DurationType.LONG,
            distanceUnit = unitPreferenceRepository.getDistanceUnit(),
        ),
        logs = WalkLogsViewData(imageAttachments = images, notes = notes),
        dogIds = session.dogIds,
        status = WalkSession.toWalkStatus(session),
    )

    /**
     * Only a denial turns the request off.
     */
    fun onLocationDenied() {
        shouldRequestLocation = false
    }

    /**
     * Pausing stops the session, and onResume starts it again with the same dog ids; a failure of
     * either goes to errors.
     */
    fun onPause() {
        viewModelScope.launch {
            runCatching { walkInteractor.stopWalkSession() }.onFailure { errorChannel.send(it) }
        }
    }

    fun onResume() {
        viewModelScope.launch {
            runCatching { walkInteractor.startWalkSession(propertyBundle.dogIds) }
                .onFailure { errorChannel.send(it) }
        }
    }

    /**
     * The local notes change first, so the text field follows typing even when the write fails. A
     * failed write is reported but not rolled back.
     */
    fun onNotesChanged(text: String) {
        notes.value = text
        viewModelScope.launch {
            runCatching { walkInteractor.updateSessionNotes(text) }.onFailure { errorChannel.send(it) }
        }
    }

    /** Each picked image is stored with the walk and uploaded; its tile follows the upload. */
    fun onImagesSelected(uris: List<Uri>) {
        // Each picked image gets a fresh local id and an uploading tile right away. It is then
        // stored, uploaded and recorded in turn. Success shows the stored copy; any failure turns
        // the tile into an error tile that keeps the original uri.
        uris.forEach { uri ->
            val localId = UUID.randomUUID().toString()
            imageStates.update { it + ImageState.UpLoading.createLocal(localId, uri) }
            viewModelScope.launch {
                val state = runCatching {
                    val storedUri = walkInteractor.saveAttachmentToStorage(localId, uri)
                    val remoteId = walkInteractor.uploadImage(storedUri)
                    walkInteractor.recordImageAttachment(localId = localId, remoteId = remoteId)
                    ImageState.Display.createLocal(localId, storedUri)
                }.getOrElse { ImageState.UploadError.createError(localId, uri, it) }
                // The tile is swapped by local id. A tile already removed through onImagesEdited
                // finds no match, so it does not come back.
                imageStates.update { list -> list.map { if (it.localId == localId) state else it } }
            }
        }
    }

    /** The image editor hands back the ids of the images that are kept; the others are removed. */
    fun onImagesEdited(keptIds: List<String>) {
        // The removed list is taken before the update so their stored copies can be deleted. A
        // delete that fails is not reported.
        val removed = imageStates.value.filter { it.localId !in keptIds }
        imageStates.update { list -> list.filter { it.localId in keptIds } }
        viewModelScope.launch {
            removed.forEach { runCatching { walkInteractor.deleteLocalAttachment(it.localId) } }
        }
    }

    /** The finish button snapshots the map; the walk is then saved with the map and the photos. */
    fun onMapSnapshot(bitmap: Bitmap?) {
        // Repeated taps start only one save. The flag is cleared only when the save fails, so a
        // retry stays possible.
        if (finishing) return
        finishing = true
        viewModelScope.launch {
            runCatching {
                // A null map id from the upload is passed on as an empty string.
                val mapId = walkInteractor.uploadMap(bitmap).orEmpty()
                // Only attachments that already have a remote id go with the walk, so photos still
                // uploading, or whose upload failed, are left out.
                val attachmentIds = walkInteractor.getAttachments().mapNotNull { it.remoteId }
                walkInteractor.finishSession(attachmentIds, mapId)
            }.onSuccess { result ->
                preferenceService.setWalkFlowActive(false)
                mutableFinishResult.value = result
                // The ad coordinator is asked only after a successful save, and its answer travels
                // in the same event as the result.
                val adId = completionAdCoordinator.onActionCompleted(
                    trigger = AdTrigger.WALK_FINISHED,
                    hasRatePrompt = false,
                )
                eventChannel.send(ActiveWalkEvent.PointsEarned(result, adId))
            }.onFailure {
                // Clearing the flag lets the user tap finish again, and it lets onErrorDismissed
                // close the screen when no ui state was ever produced.
                finishing = false
                errorChannel.send(it)
            }
        }
    }

    /** An error before the walk could be shown (no session) closes the screen. */
    fun onErrorDismissed() {
        // The screen closes only if no state was ever built and no finish is under way; otherwise
        // dismissing just hides the error.
        if (uiState.value == null && !finishing) {
            viewModelScope.launch { eventChannel.send(ActiveWalkEvent.Completed) }
        }
    }

    /**
     * Tells the snackbar interactor that its message was shown.
     */
    fun onSnackBarShown() {
        walkingSpeedSnackbarInteractor.markShown()
    }
}
