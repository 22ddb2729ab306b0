/*
 * Describes a navigation destination that is shown full screen, builds a PelvenoInboxFragment when
 * opened, and reports the redeemCodeDialog analytics event without parameters.
 */
package app.dogo.com.dogo_android.inbox.pelveno.presentation

import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
class PelvenoInboxMessageDialogDestination : TrackedScreenKey() {
    override val forceFullScreen = true

    override fun createFragment(): Fragment {
        return PelvenoInboxFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.redeemCodeDialog.noParams()
    }
}
