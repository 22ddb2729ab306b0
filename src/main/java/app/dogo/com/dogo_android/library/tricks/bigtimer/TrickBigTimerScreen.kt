/*
 * Parcelable destination for the full-screen trick timer; its fragment reads it back from its
 * arguments under SCREEN_KEY and keys its timer by the plan's trick contentId.
 */
package app.dogo.com.dogo_android.library.tricks.bigtimer

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.library.tricks.TrickDetailsPlan
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * Full-screen timer for training the plan's trick.
 */
@Parcelize
data class TrickBigTimerScreen(
    val plan: TrickDetailsPlan,
    override val fragmentReturnTag: String,
    override val fragmentParentReturnTag: String,
    val source: String,
) : AppScreen() {
    override fun createFragment(): Fragment = TrickBigTimerFragment()
}
