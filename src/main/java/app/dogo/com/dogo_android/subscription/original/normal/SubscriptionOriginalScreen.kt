/*
 * Describes a parcelable navigation destination for the subscription screen, which builds a fresh
 * fragment and the tracking pairs that go with it. The two constructor flags shape only the
 * tracking labels and the full-screen answer.
 */
package app.dogo.com.dogo_android.subscription.original.normal

import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.navigation.AppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters
import kotlinx.parcelize.Parcelize
import tracking.Analytics

@Parcelize
data class SubscriptionOriginalScreen(
    val source: String,
    val flowData: SubscriptionFlow,
    val isResubscribe: Boolean,
    override val fragmentReturnTag: String
) : AppScreen() {

    override fun createFragment(): Fragment = SubscriptionOriginalFragment()

    /**
     * Pairs the entry source with ArticleParams, and sets the content type to "resubscribe" when
     * isResubscribe is true, otherwise "subscription".
     */
    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.W0().e(
            ArticleParams() to source,
            ContentTypeKey() to if (isResubscribe) "resubscribe" else "subscription",
        )
    }

    /**
     * The getter returns true on every read, so this destination always reports itself as
     * full-screen.
     */
    override val forceFullScreen: Boolean
        get() = true
}
