package app.dogo.com.dogo_android.feature.calendar.schedule.presentation.ui.components.scheduleview

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What a calendar day shows in its schedule. Times of day are milliseconds from the day's local
 * midnight.
 */
sealed class ScheduleItems {
    @Parcelize
    class ScheduleEvent(
    val id: String,
    val title: String,
    val startTimeOfDayMs: Long,
    val endTimeOfDayMs: Long?,
    val typeId: String,
    val style: Style
) : ScheduleItems(), Parcelable {
        @Parcelize
        data class Style(
        val iconUrl: String,
        val backgroundHex: String,
        val borderColor: String?
    ) : Parcelable
}
}
