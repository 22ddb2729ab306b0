package app.dogo.com.dogo_android.view.main_screen

import android.os.Parcelable
import app.dogo.com.dogo_android.util.navigation.NavigationScreen
import kotlinx.parcelize.Parcelize

/**
 * Opens [MainScreenActivity]. The deep link to open comes as [destination] or [screen] (a main
 * flow destination or its sub-destination); [shouldOpenHomeFragment] opens the home tab whatever
 * the link names.
 */
@Parcelize
class MainScreenNavigation(
    val destination: Parcelable? = null,
    val isDogPremium: Boolean = false,
    val screen: Parcelable? = null,
    val shouldOpenHomeFragment: Boolean = false,
    val tabName: String? = null,
) : NavigationScreen() {
    override val activityClass: Class<*>
        get() = MainScreenActivity::class.java
}
