/*
 * Holds one composable lambda that shows placeholder content. Because it is a val in an object,
 * the same lambda instance is reused.
 */
package app.dogo.com.dogo_android.feature.onboarding.timeline.journey.presentation.ui.components

import B5.PlaceholderContent
import androidx.compose.runtime.Composable

@Suppress("ktlint:standard:property-naming")
internal object OnboardingRenroDorComposables {

    val `lambda-1`: @Composable () -> Unit = {
        PlaceholderContent()
    }
}
