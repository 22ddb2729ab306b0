package app.dogo.com.dogo_android.library.tricks.trickdetails

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * Opens a trick's step-by-step details; source names where the user came from.
 */
@Parcelize
data class TrickDetailsScreen(
    val session: TrickDetailsPlan,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
    val source: String,
) : AppScreen() {
    override fun createFragment(): Fragment = TrickDetailsFragment()
}
