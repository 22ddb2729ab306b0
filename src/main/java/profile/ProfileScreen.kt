/*
 * Navigation key that builds ProfileFragment, reports the authenticate event with view source
 * "profile_tab" and sets the status bar color.
 */
package profile

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.shared.models.event.ViewSourceParam
import kotlinx.parcelize.Parcelize
import app.dogo.resources.ColorRes

@Parcelize
class ProfileScreen : TrackedScreenKey() {
    override fun createFragment(): Fragment {
        return ProfileFragment()
    }

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.authenticate.withParams(ViewSourceParam() to "profile_tab")
    }

    /**
     * The type allows null, but this key always supplies a color.
     */
    override val statusBarColor: Int? get() {
        return ColorRes.statusBar
    }
}
