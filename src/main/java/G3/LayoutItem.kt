/*
 * Each subclass is an immutable row value that holds only the fields its row needs. Because the
 * hierarchy is sealed, a `when` over LayoutItem without an else branch must name every subclass.
 * Being data classes, two items with equal fields compare equal. Rows whose options list sits
 * beside a selected value keep the choice and the choices apart, and nothing here checks that the
 * selection is one of the options.
 */
package G3

import androidx.compose.ui.graphics.Color
import app.dogo.externalmodel.model.responses.AttachmentInfo
import app.reminder.model.ComponentType
import app.reminder.model.DoseUnit
import app.reminder.model.ReminderTime
import app.reminder.model.RepeatInterval
import app.units.DateTimeWrapper
import app.units.DistanceWrapper
import app.units.WeightWrapper

/**
 * One row of the event entry screen, mapped by CalendarLayoutMapper from a stored LayoutComponent
 * with its values in the user's units. Each item's id defaults to its ComponentType value.
 */
sealed class LayoutItem {
    /**
     * Abstract, so every subclass must supply it. With the defaults, two instances of one subclass
     * share the same id unless the caller passes another.
     */
    abstract val id: String

    data class IconItem(
        override val id: String = ComponentType.ICON_COMPONENT.value,
        val iconUrl: String,
        val backgroundColor: Color,
    ) : LayoutItem()

    /**
     * title may be null, while defaultTitle is always present; which one is shown is not decided
     * here.
     */
    data class TitleItem(
        override val id: String = ComponentType.TITLE_COMPONENT.value,
        val title: String?,
        val defaultTitle: String,
    ) : LayoutItem()

    data class DateTimeSingleItem(
        override val id: String = ComponentType.DATE_TIME_SINGLE_COMPONENT.value,
        val startTime: DateTimeWrapper,
    ) : LayoutItem()

    data class TimeItem(
        override val id: String = ComponentType.TIME_COMPONENT.value,
        val time: DateTimeWrapper,
    ) : LayoutItem()

    /**
     * Nothing here requires endTime to come after startTime.
     */
    data class DateTimeRangeItem(
        override val id: String = ComponentType.DATE_TIME_RANGE_COMPONENT.value,
        val startTime: DateTimeWrapper,
        val endTime: DateTimeWrapper,
    ) : LayoutItem()

    data class DurationItem(
        override val id: String = ComponentType.DURATION_COMPONENT.value,
        val duration: kotlin.time.Duration,
    ) : LayoutItem()

    /**
     * Pairs a length of time with a distance held as a DistanceWrapper rather than a raw number.
     */
    data class DurationAndDistanceItem(
        override val id: String = ComponentType.DURATION_AND_DISTANCE_COMPONENT.value,
        val duration: kotlin.time.Duration,
        val distance: DistanceWrapper,
    ) : LayoutItem()

    data class AttachmentItem(
        override val id: String = ComponentType.ATTACHMENT_COMPONENT.value,
        val attachments: List<AttachmentInfo>,
    ) : LayoutItem()

    data class NoteItem(
        override val id: String = ComponentType.NOTE_COMPONENT.value,
        val note: String,
    ) : LayoutItem()

    /**
     * repeatInterval is the current choice and options the list offered; both use the same
     * RepeatInterval type.
     */
    data class RepeatIntervalItem(
        override val id: String = ComponentType.REPEAT_INTERVAL_COMPONENT.value,
        val repeatInterval: RepeatInterval,
        val options: List<RepeatInterval>,
    ) : LayoutItem()

    data class RemindTimeItem(
        override val id: String = ComponentType.REMIND_TIME_COMPONENT.value,
        val remindTimeType: ReminderTime,
        val options: List<ReminderTime>,
    ) : LayoutItem()

    /**
     * doseValue is a Double, so fractional doses fit; doseUnit is the chosen unit and options the
     * units offered.
     */
    data class DoseItem(
        override val id: String = ComponentType.DOSE_COMPONENT.value,
        val doseValue: Double,
        val doseUnit: DoseUnit,
        val options: List<DoseUnit>,
    ) : LayoutItem()

    /**
     * Carries four UICalendarTypeData values, one for each of pee or poo paired with success or
     * accident.
     */
    data class RendatiaTypeSelectionItem(
        override val id: String = ComponentType.RENDATIA_TYPE_SELECTION_COMPONENT.value,
        val peeSuccess: UICalendarTypeData,
        val peeAccident: UICalendarTypeData,
        val pooSuccess: UICalendarTypeData,
        val pooAccident: UICalendarTypeData,
    ) : LayoutItem()

    data class WeightMetricsItem(
        override val id: String = ComponentType.WEIGHT_METRICS_COMPONENT.value,
        val weight: WeightWrapper,
    ) : LayoutItem()

    /**
     * Has no field but id, so any two instances with the default id are equal.
     */
    data class DividerItem(
        override val id: String = ComponentType.DIVIDER_COMPONENT.value,
    ) : LayoutItem()

    data class MelnoVioItem(
        override val id: String = ComponentType.RENDATIA_REMINDER_COMPONENT.value,
    ) : LayoutItem()
}
