package embark.insight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Ordered list of bullets (optionally titled).
 */
@Parcelize
data class EmbarkInsightSection(
    val title: String,
    val bullets: List<EmbarkInsightBullet>,
    val style: SectionStyle,
    val iconAlignment: IconAlignment
) : Parcelable {

    /**
     * Display style of a section.
     */
    enum class SectionStyle {
        DEFAULT,

        WARNING;

        companion object {
            /**
             * Matches the enum name ignoring case, so "warning" gives WARNING; null or unknown
             * gives DEFAULT.
             */
            fun fromValue(value: String?): SectionStyle =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: DEFAULT
        }
    }

    /**
     * Alignment of the bullet icons of a section.
     */
    enum class IconAlignment {
        CENTER,

        TOP;

        companion object {
            /**
             * Matches ignoring case; null or unrecognised values give CENTER.
             */
            fun fromValue(value: String?): IconAlignment =
                entries.firstOrNull { it.name.equals(value, ignoreCase = true) } ?: CENTER
        }
    }
}
