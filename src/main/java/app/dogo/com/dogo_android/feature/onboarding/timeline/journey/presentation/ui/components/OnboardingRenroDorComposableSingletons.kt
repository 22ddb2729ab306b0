/*
 * Holds one shared composable lambda that renders OnboardingToolbar with no arguments.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.components

import androidx.compose.runtime.Composable
import toolbar.OnboardingToolbar

internal object OnboardingRenroDorComposableSingletons {
    /**
     * Created once with the object, so every caller reuses this same lambda instance.
     */
    val timelineContentLambda: @Composable () -> Unit = { OnboardingToolbar() }
}
