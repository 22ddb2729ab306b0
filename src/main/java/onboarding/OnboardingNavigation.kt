package onboarding

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.onboarding_v2.OnboardingStep

/**
 * Onboarding step navigation state.
 *
 * [Welcome] holds the ordered steps before navigation starts. [Dynamic] tracks the current
 * position within that order.
 */
sealed class OnboardingNavigation : Parcelable {
    /**
     * Initial state holding the full ordered list of [OnboardingStep]s.
     */
    data class Welcome(val order: List<OnboardingStep>) : OnboardingNavigation() {

        /** Starts at the first step of [order]. */
        override fun advance(fragmentReturnTag: String): Dynamic =
            Dynamic(fragmentReturnTag, order, 0)

        /**
         * Count goes first so createFromParcel knows how many steps to read back.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(order.size)
            for (step in order) dest.writeParcelable(step, flags)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Welcome> {
            override fun createFromParcel(parcel: Parcel): Welcome {
                // Reads must mirror writeToParcel exactly: the count, then that many steps.
                val n = parcel.readInt()
                @Suppress("UNCHECKED_CAST")
                val order = MutableList(n) {
                    parcel.readParcelable<OnboardingStep>(Welcome::class.java.classLoader)
                } as List<OnboardingStep>
                return Welcome(order)
            }

            override fun newArray(size: Int) = arrayOfNulls<Welcome>(size)
        }
    }

    /**
     * Current position within [order], together with the tag of the fragment to return to.
     */
    data class Dynamic(
        val fragmentReturnTag: String,
        val order: List<OnboardingStep>,
        val currentPosition: Int,
    ) : OnboardingNavigation() {

        /**
         * Throws if currentPosition is outside order; Welcome.advance on an empty order yields
         * position 0 with nothing there.
         */
        val currentStep: OnboardingStep get() = order[currentPosition]

        /** Moves to the next step in [order]. Returns null if no steps remain. */
        override fun advance(fragmentReturnTag: String): Dynamic? {
            // The copy shares the same order list and takes the caller's new return tag.
            val next = copy(
                currentPosition = currentPosition + 1,
                fragmentReturnTag = fragmentReturnTag
            )
            // With 3 steps, advancing from position 2 gives 3, equal to order.size, so null ends
            // navigation.
            return if (next.currentPosition >= order.size) null else next
        }

        /**
         * Field order is tag, count, steps, position; CREATOR reads them back in that sequence.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(fragmentReturnTag)
            dest.writeInt(order.size)
            for (step in order) dest.writeParcelable(step, flags)
            dest.writeInt(currentPosition)
        }

        override fun describeContents() = 0

        companion object CREATOR : Parcelable.Creator<Dynamic> {
            override fun createFromParcel(parcel: Parcel): Dynamic {
                // writeToParcel always writes a non-null tag, so this assertion holds for parcels
                // it produced.
                val fragmentReturnTag = parcel.readString()!!
                val n = parcel.readInt()
                @Suppress("UNCHECKED_CAST")
                val order = MutableList(n) {
                    parcel.readParcelable<OnboardingStep>(Dynamic::class.java.classLoader)
                } as List<OnboardingStep>
                val pos = parcel.readInt()
                return Dynamic(
                    fragmentReturnTag,
                    order,
                    pos
                )
            }

            override fun newArray(size: Int) = arrayOfNulls<Dynamic>(size)
        }
    }

    /** Returns the [Dynamic] state for the following step, or null if there is none. */
    abstract fun advance(fragmentReturnTag: String): Dynamic?
}
