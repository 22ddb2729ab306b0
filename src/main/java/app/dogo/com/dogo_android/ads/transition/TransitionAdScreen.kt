package app.dogo.com.dogo_android.ads.transition

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.com.dogo_android.util.navigation.LockableContentScreen
import kotlinx.parcelize.Parcelize

/**
 * Shows an automatic ad before [nextScreen], which then opens locked or unlocked.
 */
@Parcelize
class TransitionAdScreen(
    val nextScreen: LockableContentScreen,
    val returnTag: String,
    val isRendatiaContent: Boolean = false,
) : AppScreen(returnTag) {

    /** Names the gated content for the view model. */
    val key: String get() = nextScreen.tag

    override fun createFragment(): Fragment = TransitionAdFragment()

    /** The screen the transition leads to. */
    fun animatedScreen(): LockableContentScreen = nextScreen
}
