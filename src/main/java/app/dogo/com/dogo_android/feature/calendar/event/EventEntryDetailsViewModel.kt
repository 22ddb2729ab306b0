/*
 * Runs a calendar event entry details screen. It builds layout state from the entry type,
 * validates the components, and turns UI actions into create, complete, edit or delete calls on
 * the interactor. At construction, init starts loadData, which loads the components, builds the
 * image attachment helper and produces an EventState.Result. Each action casts uiState to Result,
 * so all of them assume loading has finished. handleEvent checks isActionEnabled before any
 * action, and also claims the isProcessing flag before create, complete or edit. Outcomes go out
 * on resultFlow and one-off view events on eventsFlow, while each action body runs inside
 * launchWithState together with errorChannel.
 */
package app.dogo.com.dogo_android.feature.calendar.event

import app.dogo.analytics.CalendarEvents
import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.dogo.com.dogo_android.feature.ads.trigger.domain.AdTrigger
import app.dogo.com.dogo_android.feature.ads.trigger.presentation.AdTriggerCoordinator
import app.dogo.com.dogo_android.feature.calendar.event.domain.EventEntryDetailsInteractor
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EntryType
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState
import app.dogo.com.dogo_android.feature.insurance.offer.healthtracking.domain.HealthTrackingInsuranceOfferInteractor
import app.dogo.com.dogo_android.rendatia.calendar.logedit.util.ScheduleLogImageCarouselHelper
import app.dogo.com.dogo_android.rendatia.calendar.logedit.util.ScheduleLogAttachment
import app.dogo.com.dogo_android.repository.local.CalendarRepository
import app.dogo.com.dogo_android.streak.CareStreakInteractor
import app.dogo.com.dogo_android.tracking.AnalyticsTracker
import app.dogo.com.dogo_android.util.extensionfunction.launchWithState
import app.dogo.shared.models.event.IdParam
import app.dogo.shared.models.event.SubtypesParam
import app.dogo.shared.models.event.ViewSourceParam
import G3.LayoutItem
import G3.findSelectedRendatiaTypes
import components.ComponentError
import eventdetails.ResultEvent
import eventdetails.UiEvent
import eventdetails.ViewEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.resources.ResourceIds
import java.util.concurrent.atomic.AtomicBoolean

class EventEntryDetailsViewModel(
    val propertyBundle: PropertyBundle,
    private val interactor: EventEntryDetailsInteractor,
    private val careStreakInteractor: CareStreakInteractor,
    private val tracker: AnalyticsTracker,
    private val healthTrackingInsuranceOfferInteractor: HealthTrackingInsuranceOfferInteractor,
    private val completionAdCoordinator: AdTriggerCoordinator,
) : ViewModel() {
    /**
     * entryType picks the loading path and both id properties. trackingSource is sent as the
     * ViewSourceParam of every analytics event that carries one. isCuratedExperience is only
     * passed on when a NewEntry prepares its insurance offer.
     */
    data class PropertyBundle(
        val entryType: EntryType,
        val trackingSource: String,
        val isCuratedExperience: Boolean,
    )

    /**
     * Only ExistingEntry yields an id, and editEvent and deleteEvent stop early on null. The when
     * has no else branch, so any new EntryType subtype must be added here before it compiles.
     */
    val existingEntryId: String?
        get() = when (val et = propertyBundle.entryType) {
            is EntryType.ExistingEntry -> et.entryId
            is EntryType.NewEntry,
            is EntryType.NewRendatiaEntry,
            is EntryType.NewRecurringReminderEntry,
            EntryType.NewWeightEntry,
            EntryType.NewWalkEntry -> null
        }
    /**
     * For rendatia, weight and walk entries this is null until loadComponents has stored
     * fallbackEntryId, so createEvent throws if it runs before loading ends.
     */
    val eventTypeId: String?
        get() = when (val et = propertyBundle.entryType) {
            is EntryType.ExistingEntry -> et.typeId
            is EntryType.NewEntry -> et.typeId
            is EntryType.NewRendatiaEntry -> fallbackEntryId
            is EntryType.NewRecurringReminderEntry -> et.typeId
            EntryType.NewWeightEntry -> fallbackEntryId
            EntryType.NewWalkEntry -> fallbackEntryId
        }

    /**
     * The state starts as Closed, for which isActionEnabled returns true, so handleEvent ignores
     * every action until loadData replaces it with a Result.
     */
    private val uiState = MutableStateFlow<EventState>(EventState.Closed)
    val stateFlow = uiState.asStateFlow()

    /**
     * The nullable type lets createEvent and actionDone emit null. With no replay, an emit made
     * while nobody collects is dropped, and an emit made while collectors exist suspends until
     * they take it.
     */
    private val eventChannel = MutableSharedFlow<ViewEvent?>()
    val eventsFlow = eventChannel.asSharedFlow()


    /**
     * errorChannel is handed to every launchWithState call. It is exposed as a plain Flow rather
     * than through asSharedFlow.
     */
    private val errorChannel = MutableSharedFlow<Throwable?>()
    val errorFlow : Flow<Throwable?> = errorChannel

    /**
     * Each successful action emits one ResultEvent.Completed here. Because nothing is replayed, a
     * result emitted with no collector is lost.
     */
    private val resultChannel = MutableSharedFlow<ResultEvent>()
    val resultFlow : SharedFlow<ResultEvent> = resultChannel.asSharedFlow()

    /**
     * handleEvent sets this with compareAndSet before createEvent, completeEvent and editEvent,
     * and their finally blocks reset it. deleteEvent neither sets nor clears it.
     */
    private val isProcessing = AtomicBoolean(false)
    /**
     * Stays null until loadData has loaded the components, so the attachment and image-id calls
     * before that do nothing.
     */
    private var attachmentManager: ScheduleLogImageCarouselHelper? = null
    /**
     * Only loadComponents sets this, and only for rendatia, weight and walk entries.
     */
    private var fallbackEntryId: String? = null

    init {
        loadData()
    }

    /**
     * Only an ExistingEntry marked isCompletable reaches the interactor. Any other entry logs an
     * error and just clears isLoading. The completed event is logged before completeEntry runs.
     * Streak data is read after completion and its shouldShowLorneZo value feeds the ad placement
     * choice.
     */
    private fun completeEvent() {
        launchWithState(viewModelScope, uiState, errorChannel) {
            try {
                // If the state is not a Result, this cast throws. The catch block then clears the
                // flags, which does nothing for a non-Result state, and rethrows the exception.
                val currentState = uiState.value as EventState.Result
                // Setting isLoading makes isActionEnabled return true, so taps that arrive while
                // this runs are ignored.
                uiState.value = currentState.copy(
                    isLoading = true,
                )

                val entryId = (propertyBundle.entryType as? EntryType.ExistingEntry)
                if (entryId == null || !entryId.isCompletable) {
                    tracker.trackError(Exception("EntryType is null or not completable"))
                    // This is built from the snapshot taken before isLoading was set, so it equals
                    // that snapshot with isLoading false.
                    currentState.copy(
                        isLoading = false,
                    )
                } else {
                    tracker.logEvent(
                        CalendarEvents.calendarEventCompleted.withParams(
                            IdParam() to eventTypeId,
                            ViewSourceParam() to propertyBundle.trackingSource,
                        )
                    )
                    interactor.completeEntry(entryId.entryId)
                    val careData = careStreakInteractor.getStreakCompletedData()
                    val placement = completionAdCoordinator.onActionCompleted(
                        trigger = AdTrigger.CALENDAR_EVENT_COMPLETED,
                        hasRatePrompt = careData.shouldShowLorneZo,
                    )
                    resultChannel.emit(
                        ResultEvent.Completed(
                            careStreakData = careData,
                            completionAdId = placement,
                        )
                    )
                    // Built from the starting snapshot, so the result keeps the layoutComponents
                    // and errors as they were when the action began.
                    currentState.copy(
                        isLoading = false,
                    )
                }
            } catch (e: Exception) {
                // Resets both loading flags on the live state before the exception propagates out
                // of the launchWithState block.
                clearTransientFlags()
                throw e
            } finally {
                // Runs on success, on the early not-completable branch and on failure alike, so
                // the next action can claim the flag.
                isProcessing.set(false)
            }
        }
    }

    /**
     * update applies the change to the latest value atomically. Only a Result changes; Idle and
     * Closed are returned as they are.
     */
    private fun clearTransientFlags() {
        uiState.update { state ->
            if (state is EventState.Result) {
                state.copy(
                    isLoading = false,
                    isDeleteLoading = false,
                )
            } else {
                state
            }
        }
    }

    /**
     * Pending image uploads are awaited before the ids are read, so uploads still in progress are
     * included. A null eventTypeId throws before anything is saved. Creation analytics are logged
     * only after the save succeeds.
     */
    fun createEvent() {
        launchWithState(viewModelScope, uiState, errorChannel) {
            try {
                eventChannel.emit(null)
                val currentState = uiState.value as EventState.Result
                uiState.value = currentState.copy(
                    isLoading = true,
                )

                val attachmentMgr = attachmentManager
                // newIds is null when no attachment manager exists yet, and save then passes an
                // empty list.
                val newIds = attachmentMgr?.let {
                    attachmentMgr.awaitForImageUploads()
                    attachmentMgr.getImageIds()
                }
                val typeId = eventTypeId ?: throw IllegalStateException("EventTypeId is null")

                // Only a NewEntry supplies this, and for it the value matches typeId. In that case
                // save runs through prepareOfferAlongside, which receives the lambda. Otherwise
                // save runs directly and the offer is null.
                val curatedTypeId = (propertyBundle.entryType as? EntryType.NewEntry)?.typeId
                // The lambda captures the layoutComponents of the snapshot taken at the start.
                val save: suspend () -> Unit = {
                    interactor.createEntry(
                        eventTypeId = typeId,
                        components = currentState.layoutComponents,
                        imageIds = newIds ?: emptyList(),
                    )
                }
                val curatedOfferResult = if (curatedTypeId != null) {
                    healthTrackingInsuranceOfferInteractor.prepareOfferAlongside(
                        eventTypeId = curatedTypeId,
                        isCuratedExperience = propertyBundle.isCuratedExperience,
                        save = save,
                    )
                } else {
                    save()
                    null
                }
                val careData = careStreakInteractor.getStreakCompletedData()
                // The result may be null; isNullOrEmpty, the safe-call forEach and joinSubtypeIds
                // all accept that.
                val selectedRendatiaTypes = currentState.layoutComponents.findSelectedRendatiaTypes()
                // Rendatia entries that carry intro data get no ad placement
                val placement = if ((propertyBundle.entryType as? EntryType.NewRendatiaEntry)?.lorvaLix != null) {
                    // With a lorvaLix present, the emitted result carries a null completionAdId
                    // and the ad coordinator is not asked at all.
                    null
                } else {
                    // hasRendatiaTypeCompletion is true when at least one rendatia type was selected.
                    // Null and empty both count as none.
                    completionAdCoordinator.onActionCompleted(
                        trigger = AdTrigger.CALENDAR_EVENT_CREATED,
                        hasRatePrompt = careData.shouldShowLorneZo,
                        isRendatiaMoment = !selectedRendatiaTypes.isNullOrEmpty(),
                    )
                }
                tracker.logEvent(
                    CalendarEvents.calendarEventCreated.withParams(
                        IdParam() to typeId,
                        ViewSourceParam() to propertyBundle.trackingSource,
                        SubtypesParam() to CalendarEvents.joinSubtypeIds(selectedRendatiaTypes),
                    )
                )
                // One rendatiaTypeSelected event is sent per selected type, after the summary
                // entryCreated event.
                selectedRendatiaTypes?.forEach { rendatiaType ->
                    tracker.logEvent(
                        CalendarEvents.calendarEventSubtypeSelected.withParams(
                            IdParam() to rendatiaType,
                        )
                    )
                }
                // Carries the streak data, the offer (null for non-NewEntry types) and the
                // placement.
                resultChannel.emit(
                    ResultEvent.Completed(
                        careStreakData = careData,
                        insuranceOffer = curatedOfferResult,
                        completionAdId = placement,
                    )
                )

                currentState.copy(
                    isLoading = false,
                )
            } catch (e: Exception) {
                clearTransientFlags()
                throw e
            } finally {
                isProcessing.set(false)
            }
        }
    }

    /**
     * Tracks progress with isDeleteLoading instead of isLoading, and it has no finally block
     * because it does not use isProcessing.
     */
    fun deleteEvent() {
        launchWithState(viewModelScope, uiState, errorChannel) {
            try {
                val currentState = uiState.value as EventState.Result
                uiState.value = currentState.copy(
                    isDeleteLoading = true,
                )

                // A new entry of any kind returns here with the flag cleared, and no tracking,
                // deletion or ResultEvent happens.
                val entryId = existingEntryId ?: return@launchWithState currentState.copy(
                    isDeleteLoading = false,
                )
                // This reads eventTypeId, which can be null for new rendatia, weight or walk entries
                // if loading has not finished.
                trackEntryViewed()
                // Runs after the analytics call, so the event is logged even if the deletion then
                // throws.
                interactor.deleteEntry(entryId)
                resultChannel.emit(
                    ResultEvent.Completed()
                )

                currentState.copy(
                    isDeleteLoading = false,
                )
            } catch (e: Exception) {
                clearTransientFlags()
                throw e
            }
        }
    }

    /**
     * Waits for image uploads, logs the edit, and for toilet types also logs the type id as a
     * selected subtype. It then sends the snapshot's components and the current image ids to
     * editEntry. A null typeId is still logged as the IdParam.
     */
    fun editEvent() {
        launchWithState(viewModelScope, uiState, errorChannel) {
            try {
                val currentState = uiState.value as EventState.Result
                uiState.value = currentState.copy(
                    isLoading = true,
                )
                val entryId = existingEntryId
                if (entryId == null) {
                    // Logs the error and returns the snapshot with isLoading false; no edit and no
                    // ResultEvent follow.
                    tracker.trackError(exception = Exception("EntryId is null"))
                    return@launchWithState currentState.copy(
                        isLoading = false,
                    )
                } else {
                    // Awaiting first means getImageIds on the next line sees the finished uploads.
                    // A null manager gives null ids, which become an empty list.
                    attachmentManager?.awaitForImageUploads()
                    val newIds = attachmentManager?.getImageIds()
                    val typeId = eventTypeId
                    tracker.logEvent(
                        CalendarEvents.calendarEventEdited.withParams(
                            IdParam() to typeId,
                            ViewSourceParam() to propertyBundle.trackingSource,
                        )
                    )
                    // For toilet types the type id itself is tracked as the selected rendatia type.
                    if (typeId in CalendarRepository.TOILET_EVENT_TYPE_IDS) {
                        tracker.logEvent(
                            CalendarEvents.calendarEventSubtypeSelected.withParams(
                                IdParam() to typeId,
                            )
                        )
                    }

                    // Passes the layoutComponents captured when the action started.
                    interactor.editEntry(
                        entryId,
                        currentState.layoutComponents,
                        imageIds = newIds ?: emptyList(),
                    )
                    resultChannel.emit(
                        ResultEvent.Completed()
                    )

                }
                // Only the branch that edited reaches this, because the null-id branch has already
                // returned.
                currentState.copy(
                    isLoading = false,
                )
            } catch (e: Exception) {
                clearTransientFlags()
                throw e
            } finally {
                isProcessing.set(false)
            }
        }
    }


    /**
     * True means actions are blocked. For example, a Result with isLoading=false and
     * isDeleteLoading=false gives false, so handleEvent goes on. Closed gives true and Idle gives
     * false.
     */
    private fun isActionEnabled(): Boolean =
        when (val state = stateFlow.value) {
            EventState.Idle -> false
            EventState.Closed -> true
            is EventState.Result -> state.isLoading || state.isDeleteLoading
        }

    /**
     * Loads components based on entry type.
     */
    suspend fun loadComponents(): List<LayoutItem> {
        // loadData calls this once at construction. Calling it again fetches the components again
        // and overwrites fallbackEntryId for the rendatia, weight and walk types.
        return when (val et = propertyBundle.entryType) {
            /**
             * Existing entry
             */
            is EntryType.ExistingEntry -> {
                interactor.getEventDetails(et.entryId)
            }
            /**
             * Create event
             */
            is EntryType.NewEntry -> {
                interactor.getEventTypeDetails(et.typeId, isRecurringReminder = false)
            }
            /**
             * Rendatia entry
             */
            is EntryType.NewRendatiaEntry -> {
                val result = interactor.getRendatiaTypeDetails()
                // Stored before the components are returned, so from here on eventTypeId is not
                // null for this entry.
                fallbackEntryId = result.entryId
                result.components
            }
            is EntryType.NewRecurringReminderEntry -> {
                interactor.getEventTypeDetails(et.typeId, isRecurringReminder = true)
            }
            EntryType.NewWeightEntry -> {
                val result = interactor.getWeightTypeDetails()
                fallbackEntryId = result.entryId
                result.components
            }
            EntryType.NewWalkEntry -> {
                val result = interactor.getWalkTypeDetails()
                fallbackEntryId = result.entryId
                result.components
            }
        }
    }


    /**
     * Only an ExistingEntry maps attachments, and only from the first AttachmentItem. With two
     * such items, the second is ignored. No AttachmentItem, or any new entry, gives an empty list.
     */
    fun mapAttachments(components: List<LayoutItem>): List<ScheduleLogAttachment> {
        val imageAttachments = when (propertyBundle.entryType) {
            is EntryType.ExistingEntry -> {
                components
                    .filterIsInstance<LayoutItem.AttachmentItem>()
                    .firstOrNull()
                    ?.attachments
                    ?.map { attachment ->
                        ScheduleLogAttachment(
                            id = attachment.id,
                            url = attachment.url,
                            createTimeMs = attachment.createTimeMs,
                        )
                    }.orEmpty()
            }

            else -> emptyList()
        }
        return imageAttachments
    }

    /**
     * Every check runs in a newly launched coroutine. Because && short-circuits, compareAndSet
     * only claims isProcessing when the state allows the action, so a blocked tap never takes the
     * flag.
     */
    fun handleEvent(event: UiEvent) {
        viewModelScope.launch {
            when (event) {
                /**
                 * Actions
                 */
                UiEvent.CreateEvent -> {
                    // If compareAndSet fails, an earlier create, complete or edit still holds the
                    // flag and this tap is dropped.
                    if (!isActionEnabled() && isProcessing.compareAndSet(false, true)) {
                        createEvent()
                    }
                }

                UiEvent.CompleteEvent -> {
                    if (!isActionEnabled() && isProcessing.compareAndSet(false, true)) {
                        completeEvent()
                    }
                }

                UiEvent.DeleteEvent -> {
                    // Delete is gated only by the state check, with no isProcessing claim.
                    if (!isActionEnabled()) {
                        deleteEvent()
                    }
                }

                UiEvent.EditEvent -> {
                    if (!isActionEnabled() && isProcessing.compareAndSet(false, true)) {
                        editEvent()
                    }
                }
            }
        }
    }

    /**
     * Removes each image whose localId is missing from imageIds. For example, states a, b, c with
     * imageIds a, c removes b. Ids that match no state are ignored, and a null manager makes this
     * a no-op.
     */
    fun attachImageIds(imageIds: List<String>) {
        attachmentManager?.removeImages(
            attachmentManager?.imageStates.orEmpty().map { it.localId }.filterNot { it in imageIds }
        )
    }

    /**
     * Does nothing before loadData has created the manager.
     */
    fun attachImageUris(imageUris: List<Uri>) {
        attachmentManager?.addImages(imageUris)
    }

    /**
     * Logs calendarEventDeleted with the current eventTypeId and tracking source. deleteEvent
     * calls it just before deleting.
     */
    fun trackEntryViewed() {
        tracker.logEvent(
            CalendarEvents.calendarEventDeleted.withParams(
                IdParam() to eventTypeId,
                ViewSourceParam() to propertyBundle.trackingSource,
            )
        )
    }

    /**
     * Synchronous, and it throws on the cast if loading has not produced a Result. It replaces the
     * components and their errors together, then returns the same errors to the caller.
     */
    fun updateComponents(components: List<LayoutItem>): List<ComponentError> {
        val currentState = uiState.value as EventState.Result
        val errors = buildComponentErrors(components)

        uiState.value = currentState.copy(
            layoutComponents = components,
            errors = errors
        )

        return errors
    }

    /**
     * Emits only the first error whose componentId matches; with no match, nothing is emitted.
     */
    private suspend fun emitComponentError(errorList: List<ComponentError>, componentId: String) {
        errorList.find { it.componentId == componentId }?.let {
            eventChannel.emit(ViewEvent.ShowComponentError(errorResId = it.errorMessage))
        }
    }

    /**
     * Checks each component once, in list order, adding at most one error per component. Component
     * types with no rule add nothing, so an empty list gives no errors.
     */
    private fun buildComponentErrors(components: List<LayoutItem>): List<ComponentError> {
        val errors = mutableListOf<ComponentError>()
        for (component in components) {
            when (component) {
                is LayoutItem.DateTimeRangeItem -> {
                    // The check is strict, so equal start and end times pass. A start of 10:00
                    // with an end of 9:00 adds invalidTimeRangeMessage.
                    if (component.startTime > component.endTime) {
                        errors += ComponentError(component.id, ResourceIds.invalidTimeRangeMessage)
                    }
                }

                is LayoutItem.RendatiaTypeSelectionItem -> {
                    // At least one of the four types must have a value. For example, all four
                    // empty gives rendatiaTypeRequiredMessage.
                    val hasSelection = component.peeSuccess.isSelected ||
                            component.peeAccident.isSelected ||
                            component.pooSuccess.isSelected ||
                            component.pooAccident.isSelected

                    if (!hasSelection) {
                        errors += ComponentError(component.id, ResourceIds.rendatiaTypeRequiredMessage)
                    }
                }

                else -> Unit
            }
        }

        return errors
    }

    /**
     * Called only from init. Any exception from loading goes through launchWithState with
     * errorChannel.
     */
    private fun loadData() {
        launchWithState(
            scope = viewModelScope,
            uiState,
            errorChannel,
        ) {
            val components = loadComponents()
            val imageAttachments = mapAttachments(components)
            // The manager is created only after components load, so attach and upload calls made
            // before then do nothing.
            attachmentManager = ScheduleLogImageCarouselHelper(
                imageAttachments = imageAttachments,
                getCoroutineScope = { viewModelScope },
                uploadCallback = interactor::uploadImage,
            )
            // Errors are computed up front. For example, a new rendatia entry with no type selected
            // starts with its error already set.
            val errors = buildComponentErrors(components)
            // A freshly loaded screen is never editing and never loading, so actions become
            // available once this Result is in place.
            EventState.Result(
                entryType = propertyBundle.entryType,
                imageAttachments = attachmentManager?.imageStates.orEmpty(),
                layoutComponents = components,
                isEditing = false,
                isLoading = false,
                isDeleteLoading = false,
                errors = errors,
            )
        }
    }

    /**
     * Emits null on eventChannel from its own coroutine, so the caller does not wait for
     * collectors.
     */
    fun actionDone() {
        viewModelScope.launch {
            eventChannel.emit(null)
        }
    }
}
