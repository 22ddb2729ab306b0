package app.dogo.com.dogo_android.profile.dogselect

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * Switching the current dog, opened from the courses tab ([contextSource]) or the tracking tab
 * ([originEntry]); [source] is whichever was given.
 */
@Parcelize
class DogSelectScreen(
    val originEntry: String? = null,
    val contextSource: String? = null,
    val dogId: String = "",
) : AppScreen() {
    val source: String
        get() = originEntry ?: contextSource ?: ""

    override fun createFragment(): Fragment = DogSelectFragment()
}
