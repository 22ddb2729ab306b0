package app.calendar.ui

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleView

class EventSelectionViewModel(
    private val selectedTags: List<ScheduleView.EventCalendarItem>) : ViewModel() {

    /**
     * Returns the list passed at construction.
     */
    fun getSelectedItems() = selectedTags
}
