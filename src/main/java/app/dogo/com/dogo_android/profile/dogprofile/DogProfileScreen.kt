package app.dogo.com.dogo_android.profile.dogprofile

import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.deeplink.DeeplinkRoute
import app.dogo.com.dogo_android.util.navigation.TrackedScreenKey
import kotlinx.parcelize.Parcelize

/**
 * The dog profile opened through ScreenFactory2 (owner information, deep links). Its fragment is
 * the profile tab's [DogPreviewFragment], which takes it over as a [DogPreviewScreen].
 */
@Parcelize
class DogProfileScreen(
    val openDogParents: Boolean = false,
    val profilePreview: ProfilePreview? = null,
    val destination: DeeplinkRoute? = null,
) : TrackedScreenKey() {
    override fun createFragment(): Fragment = DogPreviewFragment()

    companion object {
        /**
         * When [arguments] hold a DogProfileScreen, puts the matching DogPreviewScreen in its place
         * (once, so the preview screen's state lasts) and returns it; else null.
         */
        @Suppress("DEPRECATION")
        fun adoptInto(arguments: Bundle?): DogPreviewScreen? {
            val key = arguments?.getParcelable<Parcelable>("SCREEN_KEY")
            if (key is DogProfileScreen) {
                val previewScreen = DogPreviewScreen(key.openDogParents, key.profilePreview, null)
                arguments.putParcelable("SCREEN_KEY", previewScreen)
                return previewScreen
            }
            return null
        }
    }
}
