/*
 * Holds the schedule events given at construction and returns them unchanged through
 * getSelectedItems.
 */
package app.calendar.ui

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems

class EventSelectionViewModel(
    private val selectedTags: List<ScheduleItems.ScheduleEvent>) : ViewModel() {

    fun getSelectedItems() = selectedTags
}
