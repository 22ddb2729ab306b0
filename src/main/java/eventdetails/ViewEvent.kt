package eventdetails

import androidx.annotation.StringRes

/**
 * One-off messages from EventEntryDetailsViewModel.eventsFlow for the screen to show.
 */
sealed class ViewEvent {
    data class ShowComponentError(@StringRes val errorResId: Int) : ViewEvent()
}
