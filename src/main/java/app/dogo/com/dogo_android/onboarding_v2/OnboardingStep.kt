/*
 * Defines the step kinds an onboarding session can report, each hand-written as Parcelable with
 * its own CREATOR. Recommended carries a timeline flag and Survey carries prefilled answers. The
 * four object steps carry nothing but still write and read one int, so every step takes at least
 * one int in a parcel.
 */
package app.dogo.com.dogo_android.onboarding_v2

import android.os.Parcel
import android.os.Parcelable

sealed class OnboardingStep : Parcelable {

    data class Recommended(val isTimelineEnabled: Boolean) : OnboardingStep() {
        override fun describeContents() = 0

        /**
         * The boolean is stored as 1 or 0; the reader treats any non-zero value as true.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) =
            dest.writeInt(if (isTimelineEnabled) 1 else 0)

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Recommended> {
                override fun createFromParcel(parcel: Parcel) =
                    Recommended(isTimelineEnabled = parcel.readInt() != 0)

                override fun newArray(size: Int) = arrayOfNulls<Recommended>(size)
            }
        }
    }

    data class Survey(val prefillAnswers: Map<String, List<String>>) : OnboardingStep() {
        override fun describeContents() = 0

        /**
         * Layout: the entry count, then for each entry its key string followed by its string list.
         * For {"q1": ["a", "b"]} the parcel holds 1, "q1", ["a", "b"]. An empty map writes only 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeInt(prefillAnswers.size)
            for ((key, value) in prefillAnswers) {
                dest.writeString(key)
                dest.writeStringList(value)
            }
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Survey> {
                override fun createFromParcel(parcel: Parcel): Survey {
                    val size = parcel.readInt()
                    // Sized by the count and insertion-ordered, so entries come back in the order
                    // they were written.
                    val prefillAnswers = LinkedHashMap<String?, List<String>?>(size)
                    repeat(size) {
                        // readString and createStringArrayList are declared nullable, hence the
                        // nullable map types before the unchecked cast below.
                        prefillAnswers[parcel.readString()] = parcel.createStringArrayList()
                    }
                    @Suppress("UNCHECKED_CAST")
                    return Survey(prefillAnswers = prefillAnswers as Map<String, List<String>>)
                }

                override fun newArray(size: Int) = arrayOfNulls<Survey>(size)
            }
        }
    }


    /**
     * Notification, Journey and Subscription repeat this pattern: write a placeholder int, then
     * read and discard it and return the singleton.
     */
    object Login : OnboardingStep() {
        override fun describeContents() = 0

        /**
         * The placeholder keeps the write symmetric with the read in CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Login> {
            override fun createFromParcel(parcel: Parcel): Login {
                // Consumes the placeholder so the parcel position moves past this step.
                parcel.readInt()
                return Login
            }

            override fun newArray(size: Int) = arrayOfNulls<Login>(size)
        }
    }

    object Notification : OnboardingStep() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Notification> {
            override fun createFromParcel(parcel: Parcel): Notification {
                parcel.readInt()
                return Notification
            }

            override fun newArray(size: Int) = arrayOfNulls<Notification>(size)
        }
    }

    object Journey : OnboardingStep() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Journey> {
            override fun createFromParcel(parcel: Parcel): Journey {
                parcel.readInt()
                return Journey
            }

            override fun newArray(size: Int) = arrayOfNulls<Journey>(size)
        }
    }

    object Subscription : OnboardingStep() {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeInt(1)

        @JvmField
        val CREATOR = object : Parcelable.Creator<Subscription> {
            override fun createFromParcel(parcel: Parcel): Subscription {
                parcel.readInt()
                return Subscription
            }

            override fun newArray(size: Int) = arrayOfNulls<Subscription>(size)
        }
    }
}
