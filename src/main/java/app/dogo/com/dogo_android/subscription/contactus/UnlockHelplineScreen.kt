package app.dogo.com.dogo_android.subscription.contactus

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.Parcelize

/**
 * The locked expert helpline, opened from [source]; its unlock button leads to the paywall, which
 * returns to [sourceTag].
 */
@Parcelize
data class UnlockHelplineScreen(
    val source: String,
    val sourceTag: String,
) : AppScreen() {

    override val fragmentReturnTag: String
        get() = sourceTag

    override fun createFragment(): Fragment = UnlockHelplineFragment()
}
