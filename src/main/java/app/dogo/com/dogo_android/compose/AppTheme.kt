/*
 * Wraps composable content in the app's Material theme, built from the DogoColors palette and
 * AppTextStyles.typography. ComposeScreen and ComposeScreens also paint a full-screen background,
 * while ScreenScaffold only fills the screen.
 */
package app.dogo.com.dogo_android.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Typography
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The app's Material theme: its colours and [AppTextStyles.typography]. `AppTheme { ... }` wraps a screen. */
object AppTheme {
    val typography: Typography get() = AppTextStyles.typography

    /**
     * Built once, when AppTheme is first used. secondary is the only colour read through a
     * function call, and colours not set here keep the light scheme's defaults.
     */
    val colorScheme = lightColorScheme(
        primary = DogoColors.accent,
        onPrimary = DogoColors.inverseText,
        primaryContainer = DogoColors.primaryContainer,
        onPrimaryContainer = DogoColors.onPrimaryContainer,
        secondary = DogoColors.secondaryBackground(),
        background = DogoColors.background,
        onBackground = DogoColors.textPrimary,
        surface = DogoColors.surface,
        onSurface = DogoColors.textPrimary,
        error = DogoColors.warningText,
    )

    @Composable
    operator fun invoke(content: @Composable () -> Unit) {
        MaterialTheme(colorScheme = colorScheme, typography = typography, content = content)
    }
}

/** A whole screen in the app theme, on the background colour. */
@Composable
fun ComposeScreen(content: @Composable () -> Unit) {
    AppTheme {
        Surface(modifier = Modifier.fillMaxSize(), color = DogoColors.background) {
            content()
        }
    }
}

@Composable
fun ComposeScreens(content: @Composable () -> Unit) = ComposeScreen(content)

@Composable
fun ScreenScaffold(content: @Composable () -> Unit) {
    // Unlike ComposeScreen, this puts no Surface behind content, so neither the background colour
    // nor the Surface's content colour is applied.
    AppTheme {
        Box(Modifier.fillMaxSize()) { content() }
    }
}
