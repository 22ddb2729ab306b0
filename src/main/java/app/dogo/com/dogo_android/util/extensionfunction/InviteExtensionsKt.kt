package app.dogo.com.dogo_android.util.extensionfunction

import androidx.fragment.app.FragmentActivity
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogPreviewTransitionScreen
import app.dogo.com.dogo_android.util.deeplink.DogProfileDestination

/**
 * Opens the invite of a dog parent: the dog profile on its add-parent step, as the add-parent deep
 * link does. [source] names the screen the invite was opened from.
 */
fun FragmentActivity.openInvite(source: String) {
    openScreen(DogPreviewTransitionScreen(DogProfileDestination.AddParent))
}
