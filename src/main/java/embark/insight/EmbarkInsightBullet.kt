package embark.insight

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One bullet of an insight section: its text and icon.
 */
@Parcelize
data class EmbarkInsightBullet(
    val text: String,
    val icon: EmbarkIconType
): Parcelable
