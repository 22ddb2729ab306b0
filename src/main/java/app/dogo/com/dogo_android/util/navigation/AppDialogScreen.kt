package app.dogo.com.dogo_android.util.navigation

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

abstract class AppDialogScreen : AppScreen() {

    /**
     * Returns null, and shows nothing, when no dialog carries this tag and newFragment() does not
     * produce a DialogFragment.
     */
    fun showDialog(fragmentManager: FragmentManager, name: String): DialogFragment? {
        val existingDialog = fragmentManager.findFragmentByTag(name)
        // An already shown dialog is reused as is; only a newly created one gets shown.
        return (existingDialog as? DialogFragment)
            ?: (newFragment() as? DialogFragment)?.also { it.show(fragmentManager, name) }
    }
}
