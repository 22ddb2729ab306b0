/*
 * Mapped insight for one unit: title, optional intro and body, plain bullets and styled sections,
 * parcelable.
 */
package embark.insight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmbarkUnitInsight(
    val unitId: String,
    val title: String,
    val intro: String?,
    val bullets: List<String>,
    val body: String?,
    val sections: List<EmbarkInsightSection> = emptyList()
) : Parcelable
