package app.dogo.com.dogo_android.util.extensionfunction

import android.os.Build
import android.os.Parcelable

import androidx.fragment.app.Fragment

import app.dogo.com.dogo_android.util.navigation.BaseScreenKey

import kotlin.reflect.KProperty

/**
 * Delegate that provides screen key as a read-only property
 */
class ScreenKeyArgumentDelegate<T> {
    /**
     * Throws NullPointerException when there are no arguments or no "SCREEN_KEY" entry. A value
     * that is not a screen key throws ClassCastException. The cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun getValue(thisRef: Fragment, property: KProperty<*>): T =
        (
            thisRef.arguments?.let {
                // API 33+ uses the typed overload; older versions need the deprecated one.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    it.getParcelable(
                        "SCREEN_KEY",
                        Any::class.java
                    )
                } else {
                    @Suppress("DEPRECATION")
                    it.getParcelable<Parcelable>("SCREEN_KEY")
                }
            } as BaseScreenKey?
            )!! as T
}
