/*
 * A parcelable dialog key for the share prompt. It creates a SharePromptFragment, which expects
 * this key under SCREEN_KEY for its source. It tracks shareAppPrompt with the source's tag as the
 * view-source parameter.
 */
package app.dogo.screens

import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.DialogNavigationScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.parcelize.Parcelize
import popup.PopupSource

@Parcelize
data class SharePromptScreen(
    val source: PopupSource,
) : DialogNavigationScreen() {
    override fun createFragment(): Fragment = SharePromptFragment()

    override fun createTrackingParameters(): ParameterizedEvent =
        AnalyticsEvents.shareAppPrompt.withParams(ViewSourceParam() to source.tag)
}
