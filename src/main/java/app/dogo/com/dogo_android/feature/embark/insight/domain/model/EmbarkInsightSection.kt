/*
 * Parcelable group of insight bullets under a title, with a visual style and an icon alignment
 * that are both parsed leniently from raw strings.
 */
package app.dogo.com.dogo_android.feature.embark.insight.domain.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class EmbarkInsightSection(
    val title: String,
    val bullets: List<EmbarkInsightBullet>,
    val style: SectionStyle,
    val iconAlignment: IconAlignment,
) : Parcelable {

    enum class SectionStyle {
        DEFAULT,
        WARNING;

        companion object {
            /**
             * Matches enum names case-insensitively, so null or unknown values such as "bold" fall
             * back to DEFAULT.
             */
            fun fromValue(value: String?): SectionStyle =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DEFAULT
        }
    }

    enum class IconAlignment {
        CENTER,
        TOP;

        companion object {
            /**
             * Uses the same lenient match, so "Top" gives TOP, while null or unknown values give
             * CENTER.
             */
            fun fromValue(value: String?): IconAlignment =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CENTER
        }
    }
}
