package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Response holding a list of weight metrics
 */
@Parcelize
data class WeightEventsResponse(
    val items: List<WeightMetric>
) : Parcelable
