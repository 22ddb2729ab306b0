package app.dogo.com.dogo_android.util.navigation

import android.os.Build
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlin.reflect.KProperty

/**
 * Property delegate that provides a [Navigator] for Fragments.
 */
class NavigatorDelegate {
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): Navigator {
        val screen: TrackedScreenKey? = thisRef.arguments?.run {
            // API 33 added the typed getParcelable; older versions use the untyped call and a safe
            // cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                getParcelable("SCREEN_KEY", TrackedScreenKey::class.java)
            } else {
                @Suppress("DEPRECATION")
                getParcelable<Parcelable>("SCREEN_KEY") as? TrackedScreenKey
            }
        }
        // Throws if the fragment has no TrackedScreenKey under "SCREEN_KEY". Each property read
        // builds a new Navigator.
        return Navigator(thisRef, screen!!)
    }
}
