package app.dogo.com.dogo_android.feature.calendar.event

import app.dogo.com.dogo_android.feature.calendar.event.domain.EventEntryDetailsInteractor
import app.dogo.com.dogo_android.feature.calendar.event.presentation.state.EventState

// Creates the entry, sending an empty image list when nothing was uploaded.
internal suspend fun createEventSuspendLambda(eventInteractor: EventEntryDetailsInteractor, eventTypeId: String, data: EventState.Data, uploadedImageIds: List<String>?) {
    // A null upload list and an empty one produce the same createEntry call.
    eventInteractor.createEntry(
        eventTypeId = eventTypeId,
        components = data.layoutComponents,
        imageIds = uploadedImageIds ?: emptyList()
    )
}
