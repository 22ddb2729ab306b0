package app.dogo.com.dogo_android.util.navigation

/**
 * Screen key for a fragment or, with [activityClass] set, an activity.
 */
abstract class NavigationScreen(fragmentReturnTag: String? = null) : TrackedScreenKey(fragmentReturnTag)
