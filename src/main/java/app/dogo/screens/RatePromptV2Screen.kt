/*
 * A parcelable dialog key for the rating prompt. It creates a RatePromptV2Fragment, whose
 * presenter receives source, and tracks rateApp without parameters.
 */
package app.dogo.screens

import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.CreatableDialogScreen
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class RatePromptV2Screen(
    val source: String,
) : CreatableDialogScreen<Unit>() {
    override fun createFragment(): RatePromptV2Fragment = RatePromptV2Fragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.rateApp.noParams()
}
