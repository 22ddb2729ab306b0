package app.dogo.com.dogo_android.feature.walk.common.domain

import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors
import app.dogo.com.dogo_android.compose.ButtonStyle

/** Looks of the walk card: a light card, or a dark one over the walk map. */
enum class WalkCardStyle(
    val backgroundColor: Color,
    val resumeButtonStyle: ButtonStyle,
    val metricColors: MetricColors,
) {
    Default(AppColors.white, ButtonStyle.PRIMARY, MetricColors.Default),
    Dark(AppColors.deepTeal, ButtonStyle.SECONDARY_WHITE, MetricColors.Light),
}
