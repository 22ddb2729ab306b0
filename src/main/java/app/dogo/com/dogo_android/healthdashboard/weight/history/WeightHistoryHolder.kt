package app.dogo.com.dogo_android.healthdashboard.weight.history

import weight.WeightUnit
import app.dogo.com.dogo_android.repository.domain.WeightEvent

/**
 * Data class that combines weight events with the weight unit to show them in.
 */
data class WeightHistoryHolder(val weightEvents: List<WeightEvent>, val weightUnit: WeightUnit)
