package app.dogo.com.dogo_android.feature.subscription.luckydraw.presentation.ui.components

import androidx.compose.runtime.Composable

/**
 * Shared composable lambdas for the lucky draw content.
 */
internal object LuckyDrawComposables {
    /**
     * Shared no-op content for slots that must receive a composable.
     */
    val contentLambda: @Composable () -> Unit = {
        // Intentionally renders nothing.
    }
}
