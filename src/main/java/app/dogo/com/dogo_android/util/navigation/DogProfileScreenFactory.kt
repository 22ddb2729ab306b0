package app.dogo.com.dogo_android.util.navigation

import app.dogo.com.dogo_android.profile.dogprofile.DogPreviewScreen
import app.dogo.com.dogo_android.profile.dogprofile.transition.DogPreviewTransitionScreen
import app.dogo.com.dogo_android.repository.domain.ProfilePreview
import app.dogo.com.dogo_android.util.deeplink.DogProfileDestination

/**
 * This factory is responsible for creating dog profile screen flows, i.e. which screen should be
 * opened next based on the context.
 */
class DogProfileScreenFactory {

    /**
     * Every argument is optional. They are passed positionally to DogPreviewScreen in a different
     * order from this signature: openDogParents, profilePreview, then destination.
     */
    fun createDogPreviewScreen(
        profilePreview: ProfilePreview? = null,
        openDogParents: Boolean = false,
        destination: DogProfileDestination? = null,
    ): AppScreen = DogPreviewScreen(
        openDogParents,
        profilePreview,
        destination,
    )

    /**
     * Unlike the preview screen, this one always needs a destination.
     */
    fun createDogPreviewTransitionScreen(
        destination: DogProfileDestination,
    ): AppScreen = DogPreviewTransitionScreen(destination = destination)
}
