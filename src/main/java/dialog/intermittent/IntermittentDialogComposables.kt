/*
 * Provides the fragment's Compose view, which is only a themed loading screen.
 */
package dialog.intermittent

import androidx.compose.runtime.Composable
import app.dogo.com.dogo_android.compose.DogoTheme
import app.dogo.com.dogo_android.compose.LoadingScreen

object IntermittentDialogComposables {

    /**
     * The lambda reads intermittentDialogContent only when composed, so declaring it further down
     * is harmless.
     */
    val intermittentDialogHost: @Composable () -> Unit = {
        DogoTheme(intermittentDialogContent)
    }

    private val intermittentDialogContent: @Composable () -> Unit = {
        LoadingScreen()
    }
}
