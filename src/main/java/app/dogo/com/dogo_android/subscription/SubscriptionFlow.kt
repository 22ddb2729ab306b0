/*
 * Models how the user reached the subscription screen as a Parcelable sealed hierarchy, so any
 * variant can be written to and restored from a Parcel. Each variant fixes two properties: only
 * Onboarding returns true for skipLogin, and only Deeplink can carry a coupon token. Every variant
 * writes its fields in a fixed order, and its CREATOR reads them back in that same order, so the
 * two must always change together. Nested Parcelables (CouponToken, ProfilePreview) are written
 * inline and restored through their own CREATORs.
 */
package app.dogo.com.dogo_android.subscription

import android.os.Parcel
import android.os.Parcelable

import app.dogo.com.dogo_android.repository.domain.HouseholdStatus
import app.dogo.com.dogo_android.repository.domain.ProfilePreview

sealed class SubscriptionFlow : Parcelable {

    abstract val skipLogin: Boolean
    abstract val couponToken: CouponToken?

    object Normal : SubscriptionFlow(), Parcelable {
        override val couponToken: CouponToken? = null // this coupon token is only used for Deep links based ones

        override val skipLogin: Boolean
            get() = false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Writes one marker int even though Normal holds no state; createFromParcel consumes
            // it so the parcel position stays aligned with what was written.
            parcel.writeInt(1)
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<Normal> {
            override fun createFromParcel(parcel: Parcel): Normal {
                parcel.readInt()
                // Returns the singleton rather than a new instance, so identity checks against
                // Normal still hold after unparceling.
                return Normal
            }

            override fun newArray(size: Int): Array<Normal?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class Deeplink(
        override val couponToken: CouponToken?,
        val isPromoOfferRequested: Boolean = false
    ) : SubscriptionFlow(), Parcelable {

        override val skipLogin: Boolean
            get() = false

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // A leading 0/1 flag marks whether a token follows. For example, a null token with a
            // promo request writes 0 then 1, two ints in all.
            if (couponToken == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                couponToken.writeToParcel(parcel, flags)
            }
            parcel.writeInt(if (isPromoOfferRequested) 1 else 0)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Deeplink> {
                override fun createFromParcel(parcel: Parcel): Deeplink {
                    // Kotlin evaluates arguments left to right, so the token flag and token are
                    // read before the promo int, matching the write order.
                    return Deeplink(
                        if (parcel.readInt() == 0) null else CouponToken.CREATOR.createFromParcel(parcel),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<Deeplink?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class Onboarding(
        val isRendatiaFocused: Boolean,
        val isStubbornDogFocused: Boolean,
        val goals: List<String>,
        val householdStatus: HouseholdStatus = HouseholdStatus.UNKNOWN
    ) : SubscriptionFlow(), Parcelable {
        override val skipLogin: Boolean
            get() = true
        override val couponToken: CouponToken? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // Booleans are stored as 0/1 ints and read back with any non-zero value meaning true.
            parcel.writeInt(if (isRendatiaFocused) 1 else 0)
            parcel.writeInt(if (isStubbornDogFocused) 1 else 0)
            parcel.writeStringList(goals)
            // The enum is stored by name; on reading, valueOf throws IllegalArgumentException if
            // the name matches no HouseholdStatus constant.
            parcel.writeString(householdStatus.name)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Onboarding> {
                override fun createFromParcel(parcel: Parcel): Onboarding {
                    // Reads in write order: two flags, the goals list, then the status name; a
                    // null list or name fails the !! check.
                    return Onboarding(
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.createStringArrayList()!!,
                        HouseholdStatus.valueOf(parcel.readString()!!)
                    )
                }

                override fun newArray(size: Int): Array<Onboarding?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    data class DogParentInvite(
        val profilePreview: ProfilePreview
    ) : SubscriptionFlow(), Parcelable {
        override val skipLogin: Boolean
            get() = false

        override val couponToken: CouponToken? = null

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The preview is written inline with no null marker, which relies on the non-null
            // property type; ProfilePreview.CREATOR reads it straight back.
            profilePreview.writeToParcel(parcel, flags)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DogParentInvite> {
                override fun createFromParcel(parcel: Parcel): DogParentInvite {
                    return DogParentInvite(ProfilePreview.CREATOR.createFromParcel(parcel))
                }

                override fun newArray(size: Int): Array<DogParentInvite?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
