package app.dogo.com.dogo_android.library

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.deeplink.LibraryDestination
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * The library tab. destination is a deep link target inside the library, opened once when the tab
 * shows; the fragment then stores a copy without it.
 */
@Parcelize
data class LibraryScreen(
    val destination: LibraryDestination? = null,
) : AppScreen() {
    fun withDestination(destination: LibraryDestination?): LibraryScreen = copy(destination = destination)

    override fun createFragment(): Fragment = LibraryFragment()
}
