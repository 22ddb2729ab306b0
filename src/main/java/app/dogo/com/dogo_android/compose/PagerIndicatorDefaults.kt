package app.dogo.com.dogo_android.compose

import androidx.compose.ui.graphics.Color

/** Dot colours of [PagerIndicator]: the current page's dot and the others. */
object PagerIndicatorDefaults {
    fun colors(
        selectedColor: Color = DogoColors.accent,
        unSelectedColor: Color = DogoColors.indicatorInactive,
    ) = DotIndicatorColors(selectedColor = selectedColor, unSelectedColor = unSelectedColor)
}
