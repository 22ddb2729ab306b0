package app.dogo.com.dogo_android.util.deeplink

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Deeplink destinations inside the course flow.
 */
sealed class DeeplinkDestination : Parcelable {
    companion object {
        /**
         * Nests a course-flow destination inside main-flow navigation so it can be returned as a
         * DeeplinkDestination2.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        fun wrap(destination: DeeplinkDestination): DeeplinkDestination2 {
            return DeeplinkDestination2.MainFlowDestination(
                DeepLinkDestination.CourseFlow(
                    destination
                )
            )
        }
    }

    @Parcelize
    data class CourseOverview(val courseId: String) : DeeplinkDestination()

    @Parcelize
    object EmptyDestination : DeeplinkDestination()
}
