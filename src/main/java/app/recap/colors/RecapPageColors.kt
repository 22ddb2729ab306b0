/*
 * Maps a color scheme name string to a page color and a share banner color.
 */
package app.recap.colors

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dogo.com.dogo_android.compose.AppColors

@Composable
fun pageColors(colorScheme: String): Color {
    // Matching is exact and case-sensitive; any unlisted name, including an empty one, falls back
    // to midBlue.
    return when (colorScheme) {
        "darkGreen" -> AppColors.darkTeal
        "purple" -> AppColors.steelBlue
        "blue" -> AppColors.navyBlue
        "brown" -> AppColors.slateBlue
        "green" -> AppColors.forestGreen
        else -> AppColors.midBlue
    }
}

@Composable
fun shareBannerColors(colorScheme: String): Color {
    // Only the exact name green gives lavender; every other name gives fog.
    return if (colorScheme == "green") AppColors.lavender else AppColors.fog
}
