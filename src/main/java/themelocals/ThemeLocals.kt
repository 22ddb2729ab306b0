package themelocals

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.staticCompositionLocalOf
import app.dogo.com.dogo_android.compose.AppTextStyles
import theme.ThemeDimensions

/** The sizes a themed screen reads. */
class ThemeValues(val dimensions: ThemeDimensions = ThemeDimensions)

/** The text styles a themed screen reads. */
class ThemeStyles(val typography: Typography = AppTextStyles.typography)

val LocalThemeValues = staticCompositionLocalOf { ThemeValues() }

val LocalThemeStyles = staticCompositionLocalOf { ThemeStyles() }

/** The values in effect here: the provided ones, else the app defaults. */
@Composable
fun currentThemeValues(): ThemeValues = LocalThemeValues.current

@Composable
fun currentThemeStyles(): ThemeStyles = LocalThemeStyles.current
