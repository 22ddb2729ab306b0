/*
 * Hosts the classic ScheduleView in Compose through AndroidView. The view is created once, and its
 * tags and click listener are pushed to it from Compose state.
 */
package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview.ScheduleItems.ScheduleEvent as EventCalendarItem

@Composable
fun ScheduleViewWrapper(
    modifier: Modifier,
    items: List<EventCalendarItem>,
    onTagClicked: (List<EventCalendarItem>)-> Unit,
) {

    AndroidView(
        modifier = modifier,
        factory = { context ->
            ScheduleView(context)
        },
        update = {
            it.setTags(list = items) { error -> }
            it.setOnClickEventListener(ScheduleViewTagListener(onTagClicked))
        }
    )
}
