/*
 * Shows a dialog at most once per tag, returning an already registered dialog instead of showing
 * another.
 */
package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class DialogNavigationScreen : TrackedScreenKey() {
    fun showDialog(fragmentManager: FragmentManager, name: String): DialogFragment? {
        val fragmentQuery = fragmentManager.findFragmentByTag(name) as? DialogFragment
        // Null when newFragment's result is not a DialogFragment.
        return fragmentQuery ?: (newFragment() as? DialogFragment)?.also {
            it.show(fragmentManager, name)
        }
    }
}
