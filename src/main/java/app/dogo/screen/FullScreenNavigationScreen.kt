/*
 * A navigation screen base that reports forceFullScreen as true.
 */
package app.dogo.screen

import app.dogo.com.dogo_android.util.navigation.NavigationScreen

abstract class FullScreenNavigationScreen : NavigationScreen() {
    override val forceFullScreen: Boolean
        get() = true
}
