/*
 * Describes the trick overview screen as a parcelable navigation target. It builds a
 * TrickOverviewFragment, asks for full-screen display, and produces an analytics event tagged with
 * the trick's content id and the view source.
 */
package app.dogo.com.dogo_android.library.tricks.trickoverview

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickPlan
import app.dogo.com.dogo_android.util.navigation.AnimatedScreen
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.TrickIdParam
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.parcelize.Parcelize

@Parcelize
class TrickOverviewDestination(
    val session: TrickPlan,
    val source: String,
    private var initialLockState: Boolean,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
) : AnimatedScreen() {

    override val forceFullScreen: Boolean
        get() = true

    override fun createFragment(): Fragment {
        return TrickOverviewFragment()
    }

    override fun setAnimated(animated: Boolean) {
        initialLockState = animated
    }

    override fun isLocked(): Boolean {
        return initialLockState
    }

    /**
     * The event pairs the trick's content id with the caller-supplied source string, so views of
     * the same trick can be told apart by where they were opened from.
     */
    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.trickOverview.withParams(
            TrickIdParam() to session.trickItem.contentId,
            ViewSourceParam() to source
        )
    }

}
