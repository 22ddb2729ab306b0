package app.dogo.com.dogo_android.util.navigation

import app.dogo.shared.models.event.TrackingParameters

/**
 * Screen key tracked with [TrackingParameters]; a [TrackedScreenKey], so [NavigatorDelegate] and [Navigator] take it too.
 */
abstract class AppScreen(fragmentReturnTag: String? = null) : TrackedScreenKey(fragmentReturnTag)
