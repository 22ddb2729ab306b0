/*
 * Parcelable key for one completion-ad step, carrying the ad id, and its return tag for chaining,
 * into the fragment it creates.
 */
package app.dogo.com.dogo_android.feature.ads.trigger.presentation

import app.dogo.analytics.AnalyticsEvents
import androidx.fragment.app.Fragment
import app.dogo.shared.models.event.ParameterizedEvent
import app.dogo.com.dogo_android.util.navigation.ChainableScreenKey
import kotlinx.parcelize.Parcelize

@Parcelize
class CompletionAdScreen(
    val adId: String,
    override val fragmentReturnTag: String,
) : ChainableScreenKey(fragmentReturnTag) {

    companion object {}
    override fun createFragment(): Fragment = CompletionAdFragment()

    override fun createTrackingParameters(): ParameterizedEvent = AnalyticsEvents.nonTrackTag.noParams()

    /**
     * Each ad id gets its own tag, for example adId "x1" gives "completion_ad_x1".
     */
    override val tag: String get() = "completion_ad_" + adId
}
