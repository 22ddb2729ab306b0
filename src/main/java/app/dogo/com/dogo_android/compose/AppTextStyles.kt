/*
 * Defines the app's text styles once, all on one font family, and hands them out in three forms.
 * They come as named fields and functions, as a Material Typography for themes, and as an
 * AppTypography that groups styles by role. Every style is built by the private style helper, so
 * sizes and line heights are always in sp. Several names point at the very same instance, or at
 * equal values built anew.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Named text styles of the app, in one place. Plain values (not @Composable), so they can also be
 * read while building style presets outside composition.
 */
object AppTextStyles {
    /**
     * Every style below, and each Material style in typography, takes this family, so changing it
     * here changes them all.
     */
    val fontFamily: FontFamily = FontFamily.Default

    /**
     * size and line are plain numbers turned into sp: style(24, 32, FontWeight.Medium) gives 24.sp
     * text on 32.sp lines.
     */
    private fun style(size: Int, line: Int, weight: FontWeight = FontWeight.Normal) =
        TextStyle(fontFamily = fontFamily, fontSize = size.sp, lineHeight = line.sp, fontWeight = weight)

    val heading = style(24, 32, FontWeight.Medium)
    val headingHeadline7 = style(20, 28, FontWeight.Medium)
    val headingLSemibold = style(24, 32, FontWeight.SemiBold)
    val title = style(20, 28, FontWeight.Medium)
    val cardTitle = style(18, 24, FontWeight.Medium)
    val sectionHeader = style(18, 24, FontWeight.Medium)
    val sectionTitle = style(16, 24, FontWeight.Medium)
    val bodyMedium = style(14, 20)
    val caption = style(12, 16)
    val label = style(14, 20, FontWeight.Medium)
    val smallLabel = style(12, 16, FontWeight.Medium)
    val valueStyle = style(16, 24, FontWeight.Medium)
    val button = style(16, 20, FontWeight.SemiBold)
    /**
     * buttonLabel and buttonText are the same object as button, not copies with equal values.
     */
    val buttonLabel = button
    val buttonText = button
    val actionButton = style(14, 20, FontWeight.SemiBold)

    /**
     * These three functions return the stored fields. fabStyle, base and bold below build a new
     * TextStyle on each call instead, and fabStyle's values equal actionButton's.
     */
    fun buttonLabel(): TextStyle = buttonLabel
    fun buttonText(): TextStyle = buttonText
    fun buttonStyle(): TextStyle = button
    fun fabStyle(): TextStyle = style(14, 20, FontWeight.SemiBold)
    fun base(): TextStyle = style(16, 24)
    fun bold(): TextStyle = style(16, 24, FontWeight.Bold)

    /** Body sizes: base, medium and large. */
    object body {
        // body.base and body.medium equal base() and bodyMedium in value but are separate objects.
        val base = style(16, 24)
        val medium = style(14, 20)
        val large = style(18, 26)
    }

    object Title {
        fun bold(): TextStyle = style(22, 28, FontWeight.Bold)
    }

    /** The Material typography of the app's screens. */
    val typography: Typography = Typography().let { t ->
        Typography(
            displayLarge = t.displayLarge.copy(fontFamily = fontFamily),
            displayMedium = t.displayMedium.copy(fontFamily = fontFamily),
            displaySmall = t.displaySmall.copy(fontFamily = fontFamily),
            headlineLarge = t.headlineLarge.copy(fontFamily = fontFamily),
            headlineMedium = t.headlineMedium.copy(fontFamily = fontFamily),
            headlineSmall = t.headlineSmall.copy(fontFamily = fontFamily),
            titleLarge = t.titleLarge.copy(fontFamily = fontFamily),
            titleMedium = t.titleMedium.copy(fontFamily = fontFamily),
            titleSmall = t.titleSmall.copy(fontFamily = fontFamily),
            bodyLarge = t.bodyLarge.copy(fontFamily = fontFamily),
            bodyMedium = t.bodyMedium.copy(fontFamily = fontFamily),
            bodySmall = t.bodySmall.copy(fontFamily = fontFamily),
            labelLarge = t.labelLarge.copy(fontFamily = fontFamily),
            labelMedium = t.labelMedium.copy(fontFamily = fontFamily),
            labelSmall = t.labelSmall.copy(fontFamily = fontFamily),
        )
    }

    /**
     * An object's properties are set in declaration order, so title, heading, label and caption
     * must stay declared above this one. If they were moved below, they would still be null when
     * this runs.
     */
    private val named = AppTypography(
        title = title,
        header = heading,
        headline = style(17, 22, FontWeight.SemiBold),
        body = style(16, 24),
        callout = style(15, 20),
        bold = style(16, 24, FontWeight.Bold),
        label = label,
        numeral = style(28, 34, FontWeight.Bold),
        footnote = style(13, 18),
        caption = caption,
        subtitle = style(18, 24, FontWeight.Medium),
        light = style(16, 24, FontWeight.Light),
        small = style(12, 16),
    )

    /** The same styles under their role names. */
    val textStyles: AppTypography get() = named

    /**
     * Returns the same AppTypography as textStyles, not the Material typography property that
     * shares this name.
     */
    fun typography(): AppTypography = named
}

/** Text styles by role, as [AppTextStyles.typography] and [AppTextStyles.textStyles] hand them out. */
class AppTypography(
    val title: TextStyle,
    val header: TextStyle,
    val headline: TextStyle,
    val body: TextStyle,
    val callout: TextStyle,
    val bold: TextStyle,
    val label: TextStyle,
    val numeral: TextStyle,
    val footnote: TextStyle,
    val caption: TextStyle,
    val subtitle: TextStyle,
    val light: TextStyle,
    val small: TextStyle,
) {
    fun titleStyle(): TextStyle = title
    fun bodyStyle(): TextStyle = body
    fun captionStyle(): TextStyle = caption
}
