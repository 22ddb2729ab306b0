package app.dogo.com.dogo_android.profile.dogprofile

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.deeplink.DogProfileDestination
import app.dogo.com.dogo_android.util.navigation.AppScreen
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * The dog profile tab. With [openDogParents] the dog parents flow is offered once ([isPending]);
 * [destination] is a deep link to follow inside the profile.
 */
@Parcelize
data class DogPreviewScreen(
    val openDogParents: Boolean = false,
    val preview: ProfilePreview? = null,
    val destination: DogProfileDestination? = null,
) : AppScreen() {

    @IgnoredOnParcel
    var isPending: Boolean = openDogParents

    override fun createFragment(): Fragment = DogPreviewFragment()
}
