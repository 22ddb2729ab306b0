package G3

import app.units.DistanceWrapper
import app.units.WeightWrapper
import app.dogo.externalmodel.model.requests.SaveCalendarEventRequest

/**
 * Extracts the distance value from LayoutItem.DurationAndDistanceItem components.
 *
 * @return Distance or null if no LayoutItem.DurationAndDistanceItem components found
 */
fun List<LayoutItem>.findDistance(): DistanceWrapper? {
    // Only the first matching item counts. The distance is returned in the unit it holds and is
    // not converted back to kilometres.
    return filterIsInstance<LayoutItem.DurationAndDistanceItem>()
        .firstOrNull()
        ?.distance
}

/**
 * Extracts dose information from LayoutItem.DoseItem components.
 *
 * @return Dose request data or null if no LayoutItem.DoseItem components found
 */
fun List<LayoutItem>.findDose(): SaveCalendarEventRequest.Dose? {
    // Only the first DoseItem counts. Its unit is sent as an id, not as the enum itself.
    return filterIsInstance<LayoutItem.DoseItem>()
        .firstOrNull()
        ?.let { layoutComponent ->
            SaveCalendarEventRequest.Dose(
                value = layoutComponent.doseValue,
                unit = layoutComponent.doseUnit.id
            )
        }
}

/**
 * Extracts duration from LayoutItem.DurationItem components, falling back to
 * LayoutItem.DurationAndDistanceItem components.
 *
 * @return Duration milliseconds or null if neither component is found
 */
fun List<LayoutItem>.findDurationMillis(): Long? {
    // A DurationItem takes priority. The fallback also runs when a DurationItem exists but its
    // conversion yields null.
    return filterIsInstance<LayoutItem.DurationItem>()
        .firstOrNull()
        ?.let { it.duration.inWholeMilliseconds } ?: run {
        filterIsInstance<LayoutItem.DurationAndDistanceItem>()
            .firstOrNull()
            ?.let { it.duration.inWholeMilliseconds }
    }
}

/**
 * Extracts the end time from LayoutItem.DateTimeRangeItem components.
 *
 * @return End time milliseconds or null if no LayoutItem.DateTimeRangeItem components found or no end time is set
 */
fun List<LayoutItem>.findDateTimeMillis(): Long? {
    // Only the end of the first range is read. The start is covered by findTimeMillis.
    return filterIsInstance<LayoutItem.DateTimeRangeItem>()
        .firstOrNull()
        ?.let { layoutComponent ->
            layoutComponent.endTime?.timeMs
        }
}

/**
 * Extracts time from LayoutItem.DateTimeSingleItem, LayoutItem.TimeItem or
 * LayoutItem.DateTimeRangeItem components, in that order.
 *
 * @return Time milliseconds or null if none of these components are found
 */
fun List<LayoutItem>.findTimeMillis(): Long? {
    // The early returns set the priority: single date, then time, then range start. The first
    // source found wins even if a later one is also present.
    filterIsInstance<LayoutItem.DateTimeSingleItem>()
        .firstOrNull()
        ?.let { return it.startTime.timeMs }

    filterIsInstance<LayoutItem.TimeItem>()
        .firstOrNull()
        ?.let { return it.time.timeMs }

    filterIsInstance<LayoutItem.DateTimeRangeItem>()
        .firstOrNull()
        ?.let { return it.startTime.timeMs }

    return null
}

/**
 * Extracts note text from LayoutItem.NoteItem components.
 *
 * @return Note text or null if no LayoutItem.NoteItem components found
 */
fun List<LayoutItem>.findNoteText(): String? {
    return filterIsInstance<LayoutItem.NoteItem>()
        .firstOrNull()
        ?.note
}

/**
 * Extracts selected rendatia type ids from LayoutItem.RendatiaTypeSelectionItem components.
 *
 * @return List of selected rendatia type ids or null if no LayoutItem.RendatiaTypeSelectionItem components found or none is selected
 */
fun List<LayoutItem>.findSelectedRendatiaTypes(): List<String>? {
    // Ids are added in a fixed order: pee success, pee accident, poo success, poo accident. An
    // empty selection becomes null, the same result as having no such item.
    return filterIsInstance<LayoutItem.RendatiaTypeSelectionItem>()
        .firstOrNull()
        ?.let { layoutComponent ->
            buildList {
                if (layoutComponent.peeSuccess.isSelected) {
                    add(layoutComponent.peeSuccess.id)
                }

                if (layoutComponent.peeAccident.isSelected) {
                    add(layoutComponent.peeAccident.id)
                }

                if (layoutComponent.pooSuccess.isSelected) {
                    add(layoutComponent.pooSuccess.id)
                }

                if (layoutComponent.pooAccident.isSelected) {
                    add(layoutComponent.pooAccident.id)
                }
            }.takeIf { it.isNotEmpty() }
        }
}

/**
 * Extracts the remind time from LayoutItem.RemindTimeItem components.
 *
 * @return Remind time name or null if no LayoutItem.RemindTimeItem components found
 */
fun List<LayoutItem>.findRemindTimeName(): String? {
    // Returns the enum constant's name.
    return filterIsInstance<LayoutItem.RemindTimeItem>()
        .firstOrNull()
        ?.remindTimeType
        ?.name
}

/**
 * Extracts repeat interval from LayoutItem.RepeatIntervalItem components.
 *
 * @return Repeat interval name or null if no LayoutItem.RepeatIntervalItem components found
 */
fun List<LayoutItem>.findRepeatIntervalName(): String? {
    return filterIsInstance<LayoutItem.RepeatIntervalItem>()
        .firstOrNull()
        ?.repeatInterval
        ?.name
}

/**
 * Extracts title from LayoutItem.TitleItem components.
 *
 * @return Title text or null if no LayoutItem.TitleItem components found
 */
fun List<LayoutItem>.findTitle(): String? {
    return filterIsInstance<LayoutItem.TitleItem>()
        .firstOrNull()
        ?.title
}

/**
 * Extracts weight from LayoutItem.WeightMetricsItem components.
 *
 * @return Weight or null if no LayoutItem.WeightMetricsItem components found
 */
fun List<LayoutItem>.findWeightMetrics(): WeightWrapper? {
    // The weight is returned in the unit it holds and is not converted back to kilograms.
    return filterIsInstance<LayoutItem.WeightMetricsItem>()
        .firstOrNull()
        ?.weight
}
