/*
 * Parcelable weight reading holding an event id, a mass in kilograms and its event time in
 * milliseconds.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class WeightEvent(
    val eventId: String,
    val kilograms: Double,
    val eventTimeMs: Long
) : Parcelable
