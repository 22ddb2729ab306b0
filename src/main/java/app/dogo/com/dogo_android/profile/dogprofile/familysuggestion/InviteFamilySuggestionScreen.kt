/*
 * Parcelable navigation key holding a source string and a profile preview, which the fragment
 * reads back from its arguments. It creates the fragment and supplies the analytics event logged
 * for this screen.
 */
package app.dogo.com.dogo_android.profile.dogprofile.familysuggestion

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import app.dogo.shared.models.event.ParameterizedEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class InviteFamilySuggestionScreen(
    private val source: String,
    val profilePreview: ProfilePreview,
) : TrackedScreenKey() {
    /**
     * Builds a new fragment with no arguments; it depends on them being attached elsewhere before
     * screen is read.
     */
    override fun createFragment(): Fragment = InviteFamilySuggestionFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.familyAccountBenefits.noParams()
}
