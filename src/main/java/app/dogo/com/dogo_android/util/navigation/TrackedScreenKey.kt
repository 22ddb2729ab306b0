/*
 * Adds to the base screen key a hook for tracking parameters, which returns null unless a subclass
 * overrides it.
 */
package app.dogo.com.dogo_android.util.navigation

import app.dogo.shared.models.event.TrackingParameters

/**
 * Screen key tracked with [TrackingParameters].
 */
abstract class TrackedScreenKey(fragmentReturnTag: String? = null) : BaseScreenKey(fragmentReturnTag) {
    open fun createTrackingParameters(): TrackingParameters? = null
}
