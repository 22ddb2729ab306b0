package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Weight metric object for weight events
 */
@Parcelize
data class WeightMetric(
    val eventTimeMs: Long,     // Event time in milliseconds
    val kilograms: Double,     // Weight in kg
    val id: String             // ID
) : Parcelable
