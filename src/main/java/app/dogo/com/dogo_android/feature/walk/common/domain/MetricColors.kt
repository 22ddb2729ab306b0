package app.dogo.com.dogo_android.feature.walk.common.domain

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

/** Text colours of the walk metrics (duration and distance). */
data class MetricColors(
    val mainTextColor: Color,
    val subTextColor: Color,
) {
    companion object {
        /** Dark text, for light backgrounds. */
        val Default = MetricColors(mainTextColor = AppColors.deepTeal, subTextColor = AppColors.slateGray)

        /** Light text, for dark backgrounds. */
        val Light = MetricColors(mainTextColor = AppColors.white, subTextColor = AppColors.paleLilac)
    }
}
