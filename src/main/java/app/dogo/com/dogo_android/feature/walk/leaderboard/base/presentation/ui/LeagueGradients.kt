package app.dogo.com.dogo_android.feature.walk.leaderboard.base.presentation.ui

import androidx.compose.ui.graphics.Brush

import app.dogo.com.dogo_android.compose.AppColors

/**
 * Gradients for league UI components.
 */
internal object LeagueGradients {

    /**
     * Linear gradient from blush pink to pearl.
     */
    fun getLeagueGradient() = Brush.linearGradient(
        colors = listOf(
            AppColors.SurfaceColors.blushPink,
            AppColors.SurfaceColors.pearl,
        ),
    )
}
