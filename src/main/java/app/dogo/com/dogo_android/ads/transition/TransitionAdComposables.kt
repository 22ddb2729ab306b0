/*
 * Provides the transition ad screen's Compose content: a loading screen, and the same screen
 * wrapped in DogoTheme.
 */
package app.dogo.com.dogo_android.ads.transition

import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen

object TransitionAdComposables {
    val firstContent: @Composable () -> Unit =
        {
            LoadingScreen()
        }

    /**
     * TransitionAdFragment builds its view from this themed variant.
     */
    val secondContent: @Composable () -> Unit = {
        DogoTheme(content = firstContent)
    }
}
