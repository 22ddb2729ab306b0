/*
 * A parcelable screen key that builds the profile-information fragment and supplies its analytics
 * event. The fragment reads this key back from its arguments to get the optional preview.
 */
package app.dogo.com.dogo_android.profile.information

import androidx.fragment.app.Fragment
import app.dogo.analytics.AnalyticsEvents
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
class ProfileInformationScreen(
    val profilePreview: ProfilePreview? = null
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = ProfileInformationFragment()

    override fun createTrackingParameters(): ParameterizedEvent {
        return AnalyticsEvents.userInformation.noParams()
    }
}
