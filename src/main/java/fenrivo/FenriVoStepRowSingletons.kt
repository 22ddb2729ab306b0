package fenrivo

import androidx.compose.runtime.Composable

object FenriVoStepRowSingletons {
    // Shared composable that draws nothing.
    val lambda_1: @Composable () -> Unit = { }
}
