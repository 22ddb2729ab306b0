package app.dogo.com.dogo_android.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/** Turns Material text styles into the app's styles (the app font). */
object DogoTextStyles {
    fun from(style: TextStyle): TextStyle = appTextStyle(style)
    fun of(style: TextStyle): TextStyle = appTextStyle(style)
    fun textStyle(style: TextStyle): TextStyle = appTextStyle(style)
    fun toAppStyle(style: TextStyle): TextStyle = appTextStyle(style)
    fun typography(): Typography = AppTextStyles.typography
    fun caption(): StyleHolder = StyleHolder(AppTextStyles.caption)

    class StyleHolder(val style: TextStyle)
}

/** Defaults the Compose screens share: the app typography and its base styles. */
object ComposeDefaults {
    val typography: Typography get() = AppTextStyles.typography
    val Body: TextStyle get() = AppTextStyles.body.base

    fun typography(): Defaults = Defaults
    fun baseTextStyle(): TextStyle = AppTextStyles.base()
    fun textStyle(): TextStyle = AppTextStyles.base()
    fun buttonTextStyle(): TextStyle = AppTextStyles.button
    fun headerStyle(): TextStyle = AppTextStyles.heading

    object Defaults {
        fun defaultTextStyle(): TextStyle = AppTextStyles.base()
    }
}

/** The font size range a [DogoText] may shrink through, from [minFontSize] to [maxFontSize]. */
class DogoTextColors(val minFontSize: TextUnit, val maxFontSize: TextUnit)
