/*
 * Extension readers pull single values back out of a mapped UIComponent list. Each one uses only
 * the first component of the kind it looks for, ignores later duplicates, and returns null when
 * that kind is absent.
 */
package layoutmodel

import app.dogo.externalmodel.model.requests.SaveCalendarEventRequest
import app.units.Distance
import app.units.Weight

/**
 * This returns the whole Distance value, already converted to the preferred unit, not just its
 * unit.
 */
fun List<UIComponent>.findDistanceUnit(): Distance? = filterIsInstance<UIComponent.DurationDistance>()
    .firstOrNull()?.distance


/**
 * The dose unit is reduced to its id for the request.
 */
fun List<UIComponent>.findDose(): SaveCalendarEventRequest.Dose? = filterIsInstance<UIComponent.Dose>()
    .firstOrNull()?.let { dose -> SaveCalendarEventRequest.Dose(dose.doseValue, dose.doseUnit.id) }

/**
 * A Duration component takes priority. If it is absent, or its duration is null, the elvis falls
 * through to the first DurationDistance.
 */
fun List<UIComponent>.findDuration(): Long? = filterIsInstance<UIComponent.Duration>()
    .firstOrNull()?.duration?.toMillis()
    ?: filterIsInstance<UIComponent.DurationDistance>()
        .firstOrNull()?.duration?.toMillis()

/**
 * The end of the first date-time range is the target value.
 */
fun List<UIComponent>.findTargetValue(): Long? =
    filterIsInstance<UIComponent.DateTimeRange>()
        .firstOrNull()?.endDateTime?.timeMs

// The first component kind present decides the result, even when its time is missing
fun List<UIComponent>.findPrimaryTarget(): Long? {
    filterIsInstance<UIComponent.DateTimeSingle>()
        .firstOrNull()?.let { return it.dateTime.timeMs }
    filterIsInstance<UIComponent.TimeSingle>()
        .firstOrNull()?.let { return it.dateTime.timeMs }
    return filterIsInstance<UIComponent.DateTimeRange>()
        .firstOrNull()?.startDateTime?.timeMs
}

fun List<UIComponent>.findTextValue(): String? = filterIsInstance<UIComponent.Note>()
    .firstOrNull()?.note


/**
 * Selected ids are collected in a fixed order: peeSuccess, peeAccident, pooSuccess, then
 * pooAccident. If only pooAccident is selected, the result is a one-element list holding its id.
 * If nothing is selected, the result is null rather than an empty list.
 */
fun List<UIComponent>.findSelectedDays(): List<String>? {
    return filterIsInstance<UIComponent.RendatiaTypeSelection>().firstOrNull()
        ?.let { k ->
            val list = mutableListOf<String>()
            if (k.peeSuccess.isSelected) list.add(k.peeSuccess.id)
            if (k.peeAccident.isSelected) list.add(k.peeAccident.id)
            if (k.pooSuccess.isSelected) list.add(k.pooSuccess.id)
            if (k.pooAccident.isSelected) list.add(k.pooAccident.id)
            list.ifEmpty { null }
        }
}

/**
 * These readers return the enum constant's name, not a display label.
 */
fun List<UIComponent>.findFrequencyName(): String? = filterIsInstance<UIComponent.Frequency>()
    .firstOrNull()?.selectedRemindTime?.name


fun List<UIComponent>.findRecurrenceName(): String? = filterIsInstance<UIComponent.Recurrence>()
    .firstOrNull()?.selectedInterval?.name


fun List<UIComponent>.findDescription(): String? = filterIsInstance<UIComponent.Title>()
    .firstOrNull()?.title

fun List<UIComponent>.findWeightValue(): Weight? =
    filterIsInstance<UIComponent.WeightMetrics>().firstOrNull()?.weight
