/*
 * Sealed set of onboarding steps and their per-step settings; every one is Parcelable through
 * @Parcelize, so an ordered list of them held by a session can be parceled.
 */
package app.dogo.com.dogo_android.onboarding_v2

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class OnboardingScreenTypeData : Parcelable {
    @Parcelize
    object Login : OnboardingScreenTypeData()

    @Parcelize
    object Notification : OnboardingScreenTypeData()

    @Parcelize
    data class Recommended(val isTimelineEnabled: Boolean) : OnboardingScreenTypeData()

    @Parcelize
    object Subscription : OnboardingScreenTypeData()

    @Parcelize
    data class Survey(val prefillAnswers: Map<String, List<String>>) : OnboardingScreenTypeData()

    @Parcelize
    object RenroDor : OnboardingScreenTypeData()
}
