package app.dogo.com.dogo_android.util.navigation

/**
 * Fragment screen key with a given return tag.
 */
abstract class FragmentScreenKey(fragmentReturnTag: String) : NavigationScreen2(fragmentReturnTag)
