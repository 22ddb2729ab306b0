package app.dogo.support.ui

import androidx.compose.ui.graphics.Color

/**
 * The support chat's named colours, taken from the [ComposerColors] tones.
 */
object DogoSupportPalette {
    val inkPrimary = ComposerColors.colorTone16
    val inkBody = ComposerColors.colorTone14
    val inkMuted = ComposerColors.colorTone12
    val inkOnAction = Color.White
    val surfaceCard = Color.White
    val surfacePage = ComposerColors.colorTone07
    val borderDefault = ComposerColors.colorTone09
}
