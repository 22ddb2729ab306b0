/*
 * Parcelable insight for one unit, where intro and body may be null and sections default to an
 * empty list.
 */
package app.dogo.com.dogo_android.feature.embark.insight.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmbarkUnitInsight(
    val unitId: String,
    val title: String,
    val intro: String?,
    val bullets: List<String>,
    val body: String?,
    val sections: List<EmbarkInsightSection> = emptyList(),
) : Parcelable
