package app.dogo.com.dogo_android.subscription

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Look of a [SegmentedCountdownTimer]: cell colours, which segments show, cell size and whether
 * the unit labels show under the cells.
 */
data class SegmentedCountdownTimerStyle(
    val colorScheme: ColorScheme,
    val layoutStyle: LayoutType,
    val size: Size,
    val isLabelVisible: Boolean = true,
    val showDiscountText: Boolean = false,
    val isFakeTimer: Boolean = false,
) {
    val sizes: Sizes
        get() = size.sizes

    /** Hours shows hours, minutes and seconds; Minutes shows minutes and seconds. */
    enum class LayoutType { Hours, Minutes }

    /** "Digits on cells": [contentColor] is the digit colour, [containerColor] the cell colour. */
    enum class ColorScheme(val contentColor: Color, val containerColor: Color) {
        MagentaOnWhite(Color(0xFFD6246E), Color.White),
        WhiteOnMagenta(Color.White, Color(0xFFD6246E)),
        WhiteOnGrey(Color.White, Color(0xFF4D4D4D)),
        BlackOnGrey(Color(0xFF111111), Color(0xFFEEEEEE)),
        WhiteOnBlack(Color.White, Color(0xFF111111)),
    }

    class Sizes(val cellSize: Dp, val radius: Dp, val textSize: Dp)

    enum class Size(val sizes: Sizes) {
        Large(Sizes(cellSize = 56.dp, radius = 8.dp, textSize = 32.dp)),
        Small(Sizes(cellSize = 40.dp, radius = 6.dp, textSize = 24.dp)),
        XSmall(Sizes(cellSize = 32.dp, radius = 4.dp, textSize = 18.dp)),
    }
}

/** A countdown to [endTimeMs] drawn with [style]. */
data class SegmentedCountdownTimerData(
    val style: SegmentedCountdownTimerStyle,
    val endTimeMs: Long,
)
