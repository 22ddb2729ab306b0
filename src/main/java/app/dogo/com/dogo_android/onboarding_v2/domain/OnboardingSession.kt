/*
 * Models onboarding progress as a parcelable state that can be kept in a bundle. Welcome holds the
 * screen order and hands off to a Dynamic session at position 0; each Dynamic step copies itself
 * one position forward with a new return tag. Moving past the last screen yields null, ending the
 * flow.
 */
package app.dogo.com.dogo_android.onboarding_v2.domain

import android.os.Parcelable
import app.dogo.com.dogo_android.onboarding_v2.OnboardingScreenTypeData
import kotlinx.parcelize.Parcelize

sealed class OnboardingSession : Parcelable {
    abstract fun nextSession(fragmentReturnTag: String): Dynamic?

    @Parcelize
    data class Welcome(
        val order: List<OnboardingScreenTypeData>,
    ) : OnboardingSession() {
        override fun nextSession(fragmentReturnTag: String) =
            Dynamic(
                fragmentReturnTag = fragmentReturnTag,
                order = order,
                currentPosition = 0,
            )
    }

    @Parcelize
    data class Dynamic(
        val fragmentReturnTag: String,
        val order: List<OnboardingScreenTypeData>,
        val currentPosition: Int,
    ) : OnboardingSession() {
        /**
         * Example: with three screens at position 2, the new position 3 is not below 3, so null is
         * returned.
         */
        override fun nextSession(fragmentReturnTag: String): Dynamic? {
            val newState =
                copy(
                    fragmentReturnTag = fragmentReturnTag,
                    currentPosition = currentPosition + 1,
                )

            return when {
                newState.currentPosition >= order.size -> null
                else -> newState
            }
        }

        /**
         * Valid for any Dynamic returned by nextSession from a Dynamic, since those always point
         * below order.size.
         */
        fun currentScreenType() = order[currentPosition]
    }
}
