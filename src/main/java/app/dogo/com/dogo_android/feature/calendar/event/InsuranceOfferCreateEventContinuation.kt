/*
 * Creates an event through the view model's use case from the edited layout and the uploaded
 * images.
 */
package app.dogo.com.dogo_android.feature.calendar.event

import components.LogEditState

internal suspend fun insuranceOfferCreateEventContinuation(
    viewModel: EventEntryDetailsViewModel,
    eventTypeId: String,
    data: LogEditState.LogEditResult,
    uploadedImageIds: List<String>?,
  ) {
    // A null image id list is sent as an empty list.
    viewModel.eventEntryUseCase.createEvent(
      eventTypeId,
      data.getLayoutComponents(),
      uploadedImageIds ?: emptyList<String>()
    )
  }
