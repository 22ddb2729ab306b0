/*
 * Describes each kind of layout component as an immutable data class nested inside one sealed base
 * class, so a `when` over Component2 can cover every kind without an else branch. Each subclass
 * defaults both its id and its type to the same ComponentType entry, so an instance built with
 * defaults records its kind twice: once as a string and once as the enum. Label fields hold Int
 * resource ids taken from ResourceIds2, not text. Because these are data classes, equality and
 * copy include id and type along with the content fields.
 */
package layoutmodel

import app.dogo.externalmodel.model.responses.AttachmentInfo
import app.dogo.resources.DrawableRes
import app.dogo.resources.ResourceIds2
import app.reminder.model.ComponentType
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime
import app.reminder.model.RepeatInterval as IntervalOption
import androidx.compose.ui.graphics.Color
import app.units.DateTimeWrapper as DateTime
import app.units.DistanceWrapper as Distance
import app.units.WeightWrapper as Weight

sealed class Component2 {
    /**
     * Each subclass defaults this to the string value of its ComponentType, so two instances of
     * one subclass built with defaults share an id. Callers that need a distinct id per instance
     * must pass one explicitly.
     */
    abstract val id: String


data class Icon(
    override val id: String = ComponentType.ICON_COMPONENT.value,
    val type: ComponentType = ComponentType.ICON_COMPONENT,

    val iconUrl: String,
    val backgroundColorHex: Color,
    val fallbackRes: Int = DrawableRes.iconFallback
) : Component2()

/**
 * The title is nullable but the placeholder is not, so a Title may have no title yet always
 * carries a placeholder.
 */
data class Title(
    override val id: String = ComponentType.TITLE_COMPONENT.value,
    val type: ComponentType = ComponentType.TITLE_COMPONENT,
    val title: String?,
    val placeholder: String
) : Component2()

data class Note(
    override val id: String = ComponentType.NOTE_COMPONENT.value,
    val type: ComponentType = ComponentType.NOTE_COMPONENT,

    val labelResId: Int = ResourceIds2.noteLabel,
    val note: String
) : Component2()

/**
 * A Divider has no content fields, so every Divider built with defaults equals every other.
 */
data class Divider(
    override val id: String = ComponentType.DIVIDER_COMPONENT.value,
    val type: ComponentType = ComponentType.DIVIDER_COMPONENT,
) : Component2()

/**
 * The field is written as kotlin.time.Duration because, inside Component2, the bare name Duration
 * resolves to this nested class.
 */
data class Duration(
    override val id: String = ComponentType.DURATION_COMPONENT.value,
    val type: ComponentType = ComponentType.DURATION_COMPONENT,
    val labelResId: Int = ResourceIds2.durationLabel,
    val duration: kotlin.time.Duration
) : Component2()

/**
 * There is one label id per value: the duration uses kotlin.time.Duration for the same shadowing
 * reason as in Duration, and the distance uses the imported Distance alias.
 */
data class DurationAndDistance(
    override val id: String = ComponentType.DURATION_AND_DISTANCE_COMPONENT.value,
    val type: ComponentType = ComponentType.DURATION_AND_DISTANCE_COMPONENT,
    val durationLabelResId: Int = ResourceIds2.durationLabel,
    val distanceLabelResId: Int = ResourceIds2.distanceLabel,
    val duration: kotlin.time.Duration,
    val distance: Distance
) : Component2()

data class DateTimeSingle(
    override val id: String = ComponentType.DATE_TIME_SINGLE_COMPONENT.value,
    val type: ComponentType = ComponentType.DATE_TIME_SINGLE_COMPONENT,
    val labelResId: Int = ResourceIds2.dateTimeLabel,
    val dateTime: DateTime
) : Component2()

/**
 * Start and end are separate fields; nothing in this class requires startDateTime to come before
 * endDateTime.
 */
data class DateTimeRange(
    override val id: String = ComponentType.DATE_TIME_RANGE_COMPONENT.value,
    val type: ComponentType = ComponentType.DATE_TIME_RANGE_COMPONENT,
    val startLabelResId: Int = ResourceIds2.dateRangeStartLabel,
    val endLabelResId: Int = ResourceIds2.dateRangeEndLabel,
    val startDateTime: DateTime,
    val endDateTime: DateTime
) : Component2()

data class Time(
    override val id: String = ComponentType.TIME_COMPONENT.value,
    val type: ComponentType = ComponentType.TIME_COMPONENT,
    val labelResId: Int = ResourceIds2.timeLabel,
    val dateTime: DateTime
) : Component2()

/**
 * Pairs the chosen unit with the full list of units, and the constructor does not check that
 * doseUnit appears in allDoseUnits.
 */
data class Dose(
    override val id: String = ComponentType.DOSE_COMPONENT.value,
    val type: ComponentType = ComponentType.DOSE_COMPONENT,

    val labelResId: Int = ResourceIds2.doseLabel,
    val doseValue: Double,
    val doseUnit: DoseUnit,
    val allDoseUnits: List<DoseUnit>
) : Component2()

data class WeightMetrics(
    override val id: String = ComponentType.WEIGHT_METRICS_COMPONENT.value,
    val type: ComponentType = ComponentType.WEIGHT_METRICS_COMPONENT,

    val labelResId: Int = ResourceIds2.weightLabel,
    val weight: Weight
) : Component2()

data class Attachment(
    override val id: String = ComponentType.ATTACHMENT_COMPONENT.value,
    val type: ComponentType = ComponentType.ATTACHMENT_COMPONENT,

    val labelResId: Int = ResourceIds2.attachmentsLabel,
    val attachments: List<AttachmentInfo>
) : Component2()

/**
 * Follows the same shape as Dose, with one selected value plus the list of all values offered.
 */
data class RemindTime(
    override val id: String = ComponentType.REMIND_TIME_COMPONENT.value,
    val type: ComponentType = ComponentType.REMIND_TIME_COMPONENT,

    val labelResId: Int = ResourceIds2.remindTimeLabel,
    val selectedRemindTime: ReminderTime,
    val allRemindTimes: List<ReminderTime>
) : Component2()

/**
 * The imported RepeatInterval is aliased to IntervalOption because this nested class takes the
 * name RepeatInterval inside Component2.
 */
data class RepeatInterval(
    override val id: String = ComponentType.REPEAT_INTERVAL_COMPONENT.value,
    val type: ComponentType = ComponentType.REPEAT_INTERVAL_COMPONENT,

    val labelResId: Int = ResourceIds2.repeatIntervalLabel,
    val selectedInterval: IntervalOption,
    val allIntervals: List<IntervalOption>
) : Component2()

/**
 * Holds one UICalendarTypeData for each pairing of pee or poo with success or accident. Two label
 * ids are shared across those four values: one for the success pair and one for the accident pair.
 */
data class RendatiaTypeSelection(
    override val id: String = ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT.value,
    val type: ComponentType = ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT,

    val successLabelResId: Int = ResourceIds2.rendatiaSuccessLabel,
    val accidentLabelResId: Int = ResourceIds2.rendatiaAccidentLabel,
    val peeSuccess: UICalendarTypeData,
    val peeAccident: UICalendarTypeData,
    val pooSuccess: UICalendarTypeData,
    val pooAccident: UICalendarTypeData
) : Component2()

/**
 * Carries nothing beyond its id, its type and two resource ids, so all instances built with
 * defaults are equal.
 */
data class MelnoVio(
    override val id: String = ComponentType.RENDATIA_REMINDER_COMPONENT.value,
    val type: ComponentType = ComponentType.RENDATIA_REMINDER_COMPONENT,

    val labelResId: Int = ResourceIds2.melnoVioLabel,
    val subTextResId: Int = ResourceIds2.melnoVioSubText
) : Component2()

}
