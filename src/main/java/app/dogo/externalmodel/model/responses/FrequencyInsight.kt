/*
 * Parcelable daily average, which may be null, together with its expected range.
 */
package app.dogo.externalmodel.model.responses

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FrequencyInsight(
    val dailyAverage: Double?,
    val expectedRange: ExpectedRange,
    val isDogBirthdayKnown: Boolean,
) : Parcelable {
    /**
     * Computed on each read and not parcelled; true when the birthday is unknown.
     */
    val isAgeMissing: Boolean get() = !isDogBirthdayKnown
}
