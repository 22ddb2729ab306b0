/*
 * Holds the pair of colors for selected and unselected indicator dots.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.Color

data class DotIndicatorColors(
    val selectedColor: Color,
    val unSelectedColor: Color
)
