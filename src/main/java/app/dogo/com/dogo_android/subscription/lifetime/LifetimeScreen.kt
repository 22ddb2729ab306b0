/*
 * Describes a navigation screen that opens LifetimeFragment and carries what it needs: the view
 * source, the subscription flow, an optional coupon, the offer type, the return tag and an
 * optional onboarding session. The offer type alone decides the tracking content type and the
 * status bar styling. Parceling is written by hand, so writeToParcel and CREATOR must keep the
 * same field order.
 */
package app.dogo.com.dogo_android.subscription.lifetime

import app.dogo.com.dogo_android.onboarding_v2.domain.OnboardingSession
import app.dogo.com.dogo_android.subscription.CouponToken
import app.dogo.com.dogo_android.subscription.SubscriptionFlow
import app.dogo.com.dogo_android.subscription.SubscriptionOfferTypes
import app.dogo.com.dogo_android.util.navigation.ChainableAppScreen
import app.dogo.shared.models.event.ContentTypeKey
import app.dogo.shared.models.event.TrackingParameters
import app.resources.AppColors
import analytics.Analytics
import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.Fragment
import kotlinx.parcelize.parcelableCreator

class LifetimeScreen(
    val viewSource: String,
    val flowData: SubscriptionFlow,
    val couponToken: CouponToken? = null,
    val type: Type,
    override val fragmentReturnTag: String,
    val session: OnboardingSession.Dynamic? = null
) : ChainableAppScreen(fragmentReturnTag) {
    override fun createFragment(): Fragment {
        return LifetimeFragment()
    }

    /**
     * Offer variant for the screen. Each constant is handled in the tracking mapping, and
     * FreeTrialWinBack also changes the status bar.
     */
    enum class Type {
        REGULAR, BlackFriday2026, FreeTrialWinBack
    }

    /**
     * The when has no else branch, so a new Type will not compile until it is given a tracking
     * name here.
     */
    override fun createTrackingParameters(): TrackingParameters {
        return Analytics.Tracker.lifetimeScreenEvent().withParameter(
            ContentTypeKey() to when (type) {
                Type.REGULAR -> SubscriptionOfferTypes.Instant_purchase.trackingName
                Type.BlackFriday2026 -> SubscriptionOfferTypes.Black_friday_2026.trackingName
                Type.FreeTrialWinBack -> SubscriptionOfferTypes.Free_trial_win_back.trackingName
            }
        )
    }

    /**
     * Only FreeTrialWinBack gets its own color. Every other type falls back to the default.
     */
    override val statusBarColor: Int?
        get() = when (type) {
            Type.FreeTrialWinBack -> AppColors.freeTrialWinBackStatusBar
            else -> AppColors.defaultStatusBar
        }

    /**
     * This matches statusBarColor: white status bar UI is turned off only for the type that has
     * its own color.
     */
    override fun isWhiteStatusBarUiEnabled(): Boolean =
        type != Type.FreeTrialWinBack

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A nullable field is written as an int flag, 1 or 0, and its body follows only when the flag
     * is 1. For example, a null coupon writes just 0, so the reader sees 0 and goes straight on to
     * the type string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(viewSource)
        dest.writeParcelable(flowData, flags)
        if (couponToken != null) {
            dest.writeInt(1) // true
            couponToken.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0) // false
        }
        // The type is stored by enum name. Renaming a constant makes Type.valueOf throw
        // IllegalArgumentException for screens parceled under the old name.
        dest.writeString(type.name)
        dest.writeString(fragmentReturnTag)
        if (session != null) {
            dest.writeInt(1) // true
            session.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0) // false
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LifetimeScreen> = object : Parcelable.Creator<LifetimeScreen> {
            override fun createFromParcel(source: Parcel): LifetimeScreen {
                // Reads fields in exactly the order writeToParcel wrote them. The !! calls throw
                // NullPointerException if a required string or the flow comes back null.
                return LifetimeScreen(
                    source.readString()!!,
                    source.readParcelable<SubscriptionFlow>(LifetimeScreen::class.java.classLoader)!!,
                    if (source.readInt() == 0) null else CouponToken.CREATOR.createFromParcel(source),
                    Type.valueOf(source.readString()!!),
                    source.readString()!!,
                    if (source.readInt() == 0) null else parcelableCreator<OnboardingSession.Dynamic>().createFromParcel(source)
                )
            }

            override fun newArray(size: Int): Array<LifetimeScreen?> {
                return arrayOfNulls(size)
            }
        }
    }
}
