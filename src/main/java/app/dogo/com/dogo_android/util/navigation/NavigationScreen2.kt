package app.dogo.com.dogo_android.util.navigation

import app.dogo.shared.models.event.TrackingParameters

/**
 * Screen key tracked with [TrackingParameters].
 */
abstract class NavigationScreen2(fragmentReturnTag: String? = null) : BaseScreenKey(fragmentReturnTag) {
    open fun createTrackingParameters(): TrackingParameters? = null
}
