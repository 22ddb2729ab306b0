/*
 * Defines the closed set of input messages for the log edit screen, so a handler can match them
 * exhaustively with a when expression. Stateless objects cover lifecycle and button presses. Data
 * classes carry a value and, in most cases, a componentId string identifying the component it
 * applies to. Many inputs come as a Clicked and Changed pair with identical fields. As data
 * classes, events with equal fields compare equal.
 */
package components

import android.net.Uri
import app.dogo.com.dogo_android.rendatia.calendar.logedit.compose.ImageState
import app.dogo.com.dogo_android.util.BoundaryType
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime
import app.reminder.model.RepeatInterval
import app.units.DateTimeWrapper as DateTime
import app.units.DistanceWrapper as Distance
import app.units.WeightWrapper as Weight
import kotlin.time.Duration

/**
 * Events that can change the LogEdit screen state.
 */

sealed class LogEditEvent {
    //screen events
    object ScreenOpened : LogEditEvent()
    /**
     * Objects are singletons, so every ScreenResumed is the same instance.
     */
    object ScreenResumed : LogEditEvent()
    object ScreenClosed : LogEditEvent()

    //buttons
    object SaveClicked : LogEditEvent()
    object DeleteClicked : LogEditEvent()
    object CancelClicked : LogEditEvent()
    object RemoveClicked : LogEditEvent()

    //text updates
    data class TitleChanged(val newTitle: String, val componentId: String) : LogEditEvent()
    /**
     * Carries the whole new note text, shaped like TitleChanged.
     */
    data class NoteChanged(val newNote: String, val componentId: String) : LogEditEvent()

    //image updates
    data class ImageSelected(val image: ImageState) : LogEditEvent()
    /**
     * A list lets one event add several images at once, and the type also allows an empty list.
     */
    data class NewImagesAdded(val imageUris: List<Uri>) : LogEditEvent()
    /**
     * Holds no data, unlike ImageSelected, so it names no particular image.
     */
    object ImageCleared : LogEditEvent()

    //date and time events
    data class DateClicked(
        val dateTime: DateTime,
        val componentId: String,
        val boundaryType: BoundaryType
    ) : LogEditEvent()

    /**
     * Has the same fields as DateClicked and DateTimeChanged; boundaryType tells which boundary
     * the dateTime is for.
     */
    data class TimeClicked(
        val dateTime: DateTime,
        val componentId: String,
        val boundaryType: BoundaryType
    ) : LogEditEvent()

    data class DateTimeChanged(
        val dateTime: DateTime,
        val componentId: String,
        val boundaryType: BoundaryType
    ) : LogEditEvent()

    /**
     * isSelected is explicit, so this one event reports both selecting and deselecting typeId.
     */
    data class RendatiaTypeSelected(
        val isSelected: Boolean,
        val typeId: String,
        val componentId: String
    ) : LogEditEvent()

    /**
     * Duration here is kotlin.time.Duration.
     */
    data class DurationClicked(
        val duration: Duration,
        val componentId: String
    ) : LogEditEvent()

    data class DurationChanged(
        val duration: Duration,
        val componentId: String
    ) : LogEditEvent()

    //tracks
    data class DosageEntryClicked(
        val componentId: String,
        val dosageValue: Double
    ) : LogEditEvent()

    /**
     * Same fields as DosageEntryClicked, so only the event type separates the two.
     */
    data class DosageEntryChanged(
        val componentId: String,
        val dosageValue: Double,
    ) : LogEditEvent()

    /**
     * Ships the full unit list with the selection, so the receiver gets the options along with the
     * event.
     */
    data class DosageUnitClicked(
        val componentId: String,
        val selectedUnit: DoseUnit,
        val allDosageUnitTypes: List<DoseUnit>,
    ) : LogEditEvent()

    data class DosageUnitChanged(
        val componentId: String,
        val selectedUnit: DoseUnit,
        val allDosageUnitTypes: List<DoseUnit>,
    ) : LogEditEvent()

    /**
     * Weight is the imported alias for WeightWrapper.
     */
    data class WeightClicked(
        val componentId: String,
        val weight: Weight
    ) : LogEditEvent()

    data class WeightChanged(
        val componentId: String,
        val weight: Weight
    ) : LogEditEvent()

    /**
     * Distance is the imported alias for DistanceWrapper.
     */
    data class DistanceClicked(
        val distance: Distance,
        val componentId: String
    ) : LogEditEvent()

    data class DistanceChanged(
        val distance: Distance,
        val componentId: String
    ) : LogEditEvent()

    //reminders
    data class IntervalChanged(
        val componentId: String,
        val interval: RepeatInterval
    ) : LogEditEvent()

    /**
     * Holds only the chosen ReminderTime, unlike RemindTimeClicked, which also lists all times.
     */
    data class RemindTypeChanged(
        val componentId: String,
        val remindTimeType: ReminderTime
    ) : LogEditEvent()

    /**
     * Carries every interval plus the current one, mirroring DosageUnitClicked.
     */
    data class RepeatIntervalClicked(
        val componentId: String,
        val allIntervals: List<RepeatInterval>,
        val selectedInterval: RepeatInterval
    ) : LogEditEvent()

    data class RemindTimeClicked(
        val componentId: String,
        val allTimes: List<ReminderTime>,
        val selectedTime: ReminderTime
    ) : LogEditEvent()
}
