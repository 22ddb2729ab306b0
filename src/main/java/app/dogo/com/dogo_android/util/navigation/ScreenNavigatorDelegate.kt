/*
 * Property delegate that builds a fresh ScreenNavigator on every read, using the BaseScreenKey
 * stored under SCREEN_KEY. The typed getParcelable is used on API 33 and up; older versions read a
 * Parcelable and cast it, so a wrong type yields null.
 */
package app.dogo.com.dogo_android.util.navigation

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

class ScreenNavigatorDelegate {
    operator fun getValue(
        thisRef: Fragment,
        property: KProperty<*>,
    ): ScreenNavigator {
        val screen =
            thisRef.arguments?.let { args ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    args.getParcelable("SCREEN_KEY", BaseScreenKey::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    args.getParcelable<Parcelable>("SCREEN_KEY") as? BaseScreenKey
                }
            }

        // Throws when there are no arguments or SCREEN_KEY holds no screen key.
        return ScreenNavigator(thisRef, screen!!)
    }
}
