/*
 * Weight event instances plus optional notification time and period type; defaults to an empty
 * list and nulls, and is Parcelable for Android components.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Response for weight events
 */
@Parcelize
data class WeightEventResponse(
    val eventInstances: List<WeightEventInstance> = emptyList(),
    val notificationTimeMs: Long? = null,
    val periodType: String? = null
): Parcelable {
    /**
     * Each element must be Parcelable too, or the outer list cannot be parceled.
     */
    @Parcelize
    data class WeightEventInstance(
        val instanceId: String,
        val kilograms: Double,
        val eventTimeMs: Long
    ): Parcelable
}
