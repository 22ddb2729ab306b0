/*
 * Maps an external WeightMetric response to the app's WeightEvent by copying id, kilograms and
 * eventTimeMs field by field, with no unit conversion.
 */
@file:JvmName("WeightEventKt")

package app.dogo.com.dogo_android.repository.domain

import app.dogo.externalmodel.model.responses.WeightMetric

internal fun WeightMetric.toInternalWeightEvent(): WeightEvent {
    return WeightEvent(
        eventId = id,
        kilograms = kilograms,
        eventTimeMs = eventTimeMs
    )
}
