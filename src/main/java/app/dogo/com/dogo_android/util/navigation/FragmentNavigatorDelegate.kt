package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.extensionfunction.screenKey
import kotlin.reflect.KProperty

/**
 * Property delegate giving a fragment the [FragmentNavigator] for the key in its arguments.
 */
class FragmentNavigatorDelegate {
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): FragmentNavigator =
        when (val screen = thisRef.screenKey()) {
            is AppScreen -> ScreenNavigator(thisRef, screen)
            is TrackedScreenKey -> Navigator(thisRef, screen)
            else -> error("${thisRef.javaClass.name} has no screen key")
        }
}
