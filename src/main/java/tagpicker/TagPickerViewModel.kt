/*
 * Holds the picker's schedule events for the layout to bind; it has no other logic.
 */
package tagpicker

import androidx.lifecycle.ViewModel
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent

class TagPickerViewModel(
    val tags: List<ScheduleEvent>,
) : ViewModel()
