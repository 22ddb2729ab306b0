package app.dogo.com.dogo_android.util.navigation

/**
 * Fragment screen key with a given return tag; it chains (its fragment moves on to the next screen of its chain).
 */
abstract class FragmentScreenKey(fragmentReturnTag: String) : ChainableScreenKey(fragmentReturnTag)
