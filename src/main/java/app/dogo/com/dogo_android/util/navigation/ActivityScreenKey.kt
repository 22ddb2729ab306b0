package app.dogo.com.dogo_android.util.navigation

/**
 * Screen key of an activity: [buildIntent] starts [activityClass] with this key as "SCREEN_KEY".
 */
abstract class ActivityScreenKey : TrackedScreenKey()
