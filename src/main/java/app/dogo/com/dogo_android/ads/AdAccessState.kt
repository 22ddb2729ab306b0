/*
 * Models whether ad-gated content is open or locked. A locked state also records whether ads and a
 * free trial can be offered, and both states are Parcelable so they can go into a Bundle.
 */
package app.dogo.com.dogo_android.ads

import android.os.Parcelable
import app.dogo.com.dogo_android.subscription.PaywallTrialCta
import kotlinx.parcelize.Parcelize

sealed class AdAccessState : Parcelable {
    @Parcelize
    object Unlocked : AdAccessState()

    @Parcelize
    data class Locked(
        val areAdsAvailable: Boolean,
        val isFreeTrialAvailable: Boolean,
        val trialCta: PaywallTrialCta,
    ) : AdAccessState()

    fun isLocked() = this is Locked
}
