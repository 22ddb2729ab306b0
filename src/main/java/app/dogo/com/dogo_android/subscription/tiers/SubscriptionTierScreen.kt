/*
 * Describes the subscription tier screen as a parcelable value that the navigation layer uses to
 * build the fragment, report analytics and show the screen full screen.
 */
package app.dogo.com.dogo_android.subscription.tiers

import android.os.Parcelable
import androidx.fragment.app.Fragment
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.util.navigation.ChainableAppScreen
import app.dogo.shared.models.event.ArticleParams
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters
import g6.Analytics
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes every constructor property to the parcel, so each added property must be
 * parcelable; callers may omit the coupon, flags, goals and design.
 */
@Parcelize
data class SubscriptionTierScreen(
    val source: String,
    val flowData : SubscriptionFlow,
    val couponToken : CouponToken? = null,
    val isRendatiaFocused: Boolean = false,
    val isStubbornDogFocused: Boolean = false,
    val goals: List<String> = emptyList(),
    override val fragmentReturnTag: String,
    val design: SubscriptionTierDesign = SubscriptionTierDesign.DEFAULT,
) : ChainableAppScreen(fragmentReturnTag) {

    /**
     * Tracks the caller's source as the article parameter and the design's tracking type as the
     * content type.
     */
    override fun createTrackingParameters(): TrackingParameters? =
        Analytics.subscriptionTierScreenEvent().withParameters(
            ArticleParams() to source,
            ContentTypeKey() to design.trackingType)

    /**
     * No arguments are passed to the fragment here.
     */
    override fun createFragment(): Fragment = SubscriptionTierFragment()

    /**
     * Always full screen, whatever the design.
     */
    override val forceFullScreen: Boolean
        get() = true
}
