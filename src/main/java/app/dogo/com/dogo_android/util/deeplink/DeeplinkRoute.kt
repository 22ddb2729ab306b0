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
         * DeeplinkNavigation.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun wrap(destination: DeeplinkRoute): DeeplinkNavigation {
            return DeeplinkNavigation.MainFlowDestination(
                MainFlow.DogProfileFlowDestination(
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
