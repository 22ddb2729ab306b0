/*
 * Builds dog profile screen keys, exposing each only as a TrackedScreenKey, with a nullable
 * deeplink destination forwarded to the created screen.
 */
package app.dogo.com.dogo_android.util.navigation

import app.dogo.com.dogo_android.profile.dogprofile.DogProfileScreen
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogProfileTransitionScreen
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.deeplink.DeeplinkRoute

class ScreenFactory2 {
    /**
     * The constructor takes openDogParents before profilePreview; every argument defaults to null
     * or false.
     */
    fun createDogProfileScreen(
        profilePreview: ProfilePreview? = null,
        openDogParents: Boolean = false,
        destination: DeeplinkRoute? = null,
    ): TrackedScreenKey = DogProfileScreen(openDogParents, profilePreview, destination)

    fun createTransitionScreen(destination: DeeplinkRoute?): TrackedScreenKey = DogProfileTransitionScreen(destination)
}
