/*
 * Moshi model that maps the JSON keys limit and cooldown_days onto two integer fields.
 */
package app.dogo.com.dogo_android.feature.fi.walktab.domain.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class FiWalkTabFrequencyConfig(
    @Json(name = "limit") val limit: Int,
    @Json(name = "cooldown_days") val cooldownDays: Int,
)
