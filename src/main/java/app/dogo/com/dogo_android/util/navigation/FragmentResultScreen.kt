package app.dogo.com.dogo_android.util.navigation

/**
 * Fragment screen key whose fragment hands a result back to the screen under its return tag.
 */
abstract class FragmentResultScreen(fragmentReturnTag: String) : TrackedScreenKey(fragmentReturnTag)
