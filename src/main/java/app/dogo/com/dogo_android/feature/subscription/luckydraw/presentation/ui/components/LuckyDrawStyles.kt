/*
 * Holds one vertical gradient brush and one large bold text style shared by the lucky draw
 * screens, both built once when the object is first accessed.
 */
package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import app.dogo.com.dogo_android.compose.AppColors

/**
 * Shared gradient and text styles for the lucky draw screens.
 */
object LuckyDrawStyles {
    private val gradientStartColor = Color(0xFF0E0C19)
    private val gradientMidColor = AppColors.steelBlue
    private val gradientEndColor = Color(0xFF000000)

    /**
     * The start color sits at the top and blends into the mid color three quarters of the way
     * down, then into the end color over the last quarter.
     */
    val gradientBrush: Brush = Brush.verticalGradient(
        colorStops = arrayOf(
            0.00f to gradientStartColor,
            0.75f to gradientMidColor,
            1.00f to gradientEndColor,
        ),
    )

    /**
     * Zero em letter spacing adds no extra space between glyphs.
     */
    val textStyle = TextStyle(
        fontSize = 100.sp,
        fontWeight = FontWeight.Bold,
        letterSpacing = 0.em,
    )
}
