package app.dogo.com.dogo_android.util

import android.graphics.Color
import androidx.media3.ui.CaptionStyleCompat

/**
 * Centralized subtitle styles for consistent UI across the app.
 */
object SubtitleStyles {

    /**
     * Creates default subtitle style with white text on semi-transparent black background.
     */
    fun createDefaultStyle() = CaptionStyleCompat(
        Color.WHITE,
        Color.parseColor("#80000000"), // Semi-transparent black
        Color.TRANSPARENT,
        CaptionStyleCompat.EDGE_TYPE_OUTLINE,
        Color.TRANSPARENT,
        null
    )
}
