package app.dogo.com.dogo_android.util.navigation

import app.dogo.shared.models.event.ParameterizedEvent

/**
 * Screen key tracked with a [ParameterizedEvent].
 */
abstract class NavigationScreen2(fragmentReturnTag: String? = null) : BaseScreenKey(fragmentReturnTag) {
    open fun createTrackingParameters(): ParameterizedEvent? = null
}
