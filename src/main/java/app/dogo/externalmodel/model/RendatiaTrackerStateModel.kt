/*
 * Parcelable holder for an optional tracker state: the next period time in milliseconds and a
 * status string, each possibly null.
 */
package app.dogo.externalmodel.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RendatiaTrackerStateModel(
    val rendatiaTrackerStateV2: RendatiaTrackerState? = null
): Parcelable {

    @Parcelize
    data class RendatiaTrackerState(
        val nextPeriodTimeMs: Long?,
        val status: String?
    ): Parcelable

}
