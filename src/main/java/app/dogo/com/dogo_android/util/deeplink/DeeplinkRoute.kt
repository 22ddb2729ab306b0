package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Deeplink routes inside the dog profile flow.
 */
sealed class DeeplinkRoute : Parcelable {
    companion object {
        /**
         * Nests a dog-profile route inside main-flow navigation so it can be returned as a
         * DeeplinkDestination2.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun wrap(destination: DeeplinkRoute): DeeplinkDestination2 {
            return DeeplinkDestination2.MainFlowDestination(
                DeepLinkDestination.DogProfile(
                    destination
                )
            )
        }
    }

    @Parcelize
    data class TorteTro(val trickId: String) : DeeplinkRoute()

    @Parcelize
    object EmptyRoute : DeeplinkRoute()

    @Parcelize
    object DefaultRoute : DeeplinkRoute()
}
