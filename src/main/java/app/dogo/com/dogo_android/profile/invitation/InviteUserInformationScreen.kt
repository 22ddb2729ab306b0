/*
 * Navigation target that opens UserInformationFragment and reports the userInformation analytics
 * event without parameters.
 */
package app.dogo.com.dogo_android.profile.invitation

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.profile.information.UserInformationFragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.TrackingParameters

import kotlinx.parcelize.Parcelize

import app.dogo.analytics.AnalyticsEvents

/**
 * The class has no constructor properties, so a parcel carries only its type.
 */
@Parcelize
class InviteUserInformationScreen : AppScreen() {

    override fun createFragment(): Fragment {
        return UserInformationFragment()
    }

    override fun createTrackingParameters(): TrackingParameters {
        return AnalyticsEvents.userInformation.noParams()
    }
}
