/*
 * Models a discount coupon in two shapes: a legacy coupon tied to one offering, and a tiered
 * coupon holding a list of tiers. Both share an id, a discount, optional localisation and duration
 * data, and a style string. The base class derives the tracking tag, emptiness and expiry from
 * those shared fields. Each subclass writes itself to an Android Parcel field by field, and its
 * CREATOR must read the same fields back in exactly that order, with the nested types parcelling
 * themselves inline in the same stream.
 */
package app.dogo.com.dogo_android.repository.domain

import android.os.Parcel
import android.os.Parcelable

sealed class Coupon : Parcelable {

    abstract val couponId: String
    abstract val discount: String?
    abstract val localisationData: LocalisationData?
    abstract val durationData: DurationData?
    abstract val style: String

    /**
     * The tracking tag is the coupon id itself, so two coupons with the same id share a tag.
     */
    val trackingTag: String
        get() = couponId

    /**
     * Only the id is checked; a coupon with a blank id counts as empty even if other fields are
     * set.
     */
    val isEmpty: Boolean
        get() = couponId.isEmpty()

    /**
     * The end time is inclusive: with endTimeMs 1000, a currentTimeMs of 1000 gives true and 999
     * gives false. A coupon with no duration data never reports expired.
     */
    fun isExpired(currentTimeMs: Long): Boolean {
        return durationData?.let { currentTimeMs >= it.endTimeMs } ?: false
    }

    fun canExpire(): Boolean {
        // endTimeMs is a non-null Long, so this is true exactly when durationData is present.
        return durationData?.endTimeMs?.let { true } ?: false
    }

    /**
     * A legacy coupon points at a single offeringId rather than a list of tiers.
     */
    data class LegacyCoupon(
        override val couponId: String,
        override val discount: String?,
        override val localisationData: LocalisationData? = null,
        override val durationData: DurationData? = null,
        override val style: String = "",
        val offeringId: String
    ) : Coupon(), Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Write order is id, discount, a presence flag plus the localisation data, a presence flag
         * plus the duration data, style, then offeringId. The CREATOR below reads in this same
         * order, so any change must be made in both places.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(couponId)
            dest.writeString(discount)
            // The int flag (0 for absent, 1 for present) lets the reader tell whether nested
            // fields follow before it tries to read them.
            if (localisationData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                localisationData.writeToParcel(dest, flags)
            }
            if (durationData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                durationData.writeToParcel(dest, flags)
            }
            dest.writeString(style)
            dest.writeString(offeringId)
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LegacyCoupon> {
                override fun createFromParcel(parcel: Parcel): LegacyCoupon {
                    // couponId, style and offeringId are read with !!, so a parcel carrying null
                    // in those slots throws NullPointerException. discount may come back null.
                    return LegacyCoupon(
                        couponId = parcel.readString()!!,
                        discount = parcel.readString(),
                        localisationData = if (parcel.readInt() != 0) {
                            LocalisationData.CREATOR.createFromParcel(parcel)
                        } else null,
                        durationData = if (parcel.readInt() != 0) {
                            DurationData.CREATOR.createFromParcel(parcel)
                        } else null,
                        style = parcel.readString()!!,
                        offeringId = parcel.readString()!!
                    )
                }

                override fun newArray(size: Int): Array<LegacyCoupon?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * A tiered coupon carries one or more Tier entries, each pairing a tier id with an offering
     * id, plus a seasonal flag.
     */
    data class TierCoupon(
        override val couponId: String,
        override val discount: String?,
        override val localisationData: LocalisationData? = null,
        override val durationData: DurationData? = null,
        override val style: String = "",
        val offers: List<Tier>,
        val isSeasonalCoupon: Boolean = false,
        // Set when the tier design replaced the style; it is not parcelled
        val isStyleOverridden: Boolean = false
    ) : Coupon(), Parcelable {

        data class Tier(
            val tierId: String,
            val offeringId: String,
        ) : Parcelable {

            override fun describeContents(): Int = 0

            /**
             * Writes tierId and then offeringId. The creator reads them back positionally and
             * throws if either is null.
             */
            override fun writeToParcel(dest: Parcel, flags: Int) {
                dest.writeString(tierId)
                dest.writeString(offeringId)
            }

            companion object {
                @JvmField
                val CREATOR = object : Parcelable.Creator<Tier> {
                    override fun createFromParcel(parcel: Parcel): Tier =
                        Tier(
                            parcel.readString()!!,
                            parcel.readString()!!,
                        )

                    override fun newArray(size: Int): Array<Tier?> = arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * The leading fields match LegacyCoupon's layout; the tier list and seasonal flag replace
         * offeringId. isStyleOverridden is skipped, so an unparcelled copy always has false.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(couponId)
            dest.writeString(discount)
            if (localisationData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                localisationData.writeToParcel(dest, flags)
            }
            if (durationData == null) {
                dest.writeInt(0)
            } else {
                dest.writeInt(1)
                durationData.writeToParcel(dest, flags)
            }
            dest.writeString(style)
            // The count comes before the tiers so the reader knows how many to read. For example,
            // two tiers write the int 2 followed by four strings.
            dest.writeInt(offers.size)
            for (offer in offers) {
                offer.writeToParcel(dest, flags)
            }
            dest.writeInt(if (isSeasonalCoupon) 1 else 0)
        }

        enum class Style { black, blackFriday2026 }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<TierCoupon> {
                override fun createFromParcel(parcel: Parcel): TierCoupon {
                    // List(count) calls Tier's creator once per index in order, which consumes the
                    // tiers exactly as writeToParcel laid them down.
                    return TierCoupon(
                        couponId = parcel.readString()!!,
                        discount = parcel.readString(),
                        localisationData = if (parcel.readInt() != 0) {
                            LocalisationData.CREATOR.createFromParcel(parcel)
                        } else null,
                        durationData = if (parcel.readInt() != 0) {
                            DurationData.CREATOR.createFromParcel(parcel)
                        } else null,
                        style = parcel.readString()!!,
                        offers = List(parcel.readInt()) { Tier.CREATOR.createFromParcel(parcel) },
                        isSeasonalCoupon = parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<TierCoupon?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    /**
     * Only endTimeMs feeds the expiry checks above; startTimeMs is carried along but not checked
     * in this class.
     */
    data class DurationData(
        val startTimeMs: Long,
        val endTimeMs: Long
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<DurationData> {
                override fun createFromParcel(parcel: Parcel): DurationData {
                    return DurationData(
                        parcel.readLong(),
                        parcel.readLong())
                }

                override fun newArray(size: Int): Array<out DurationData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes start before end, matching the positional reads in the CREATOR.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeLong(startTimeMs)
            dest.writeLong(endTimeMs)
        }
    }

    /**
     * Offer text and discount text are optional.
     */
    data class LocalisationData(
        val offerText: String?,
        val discountText: String?,
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<LocalisationData> {
                override fun createFromParcel(parcel: Parcel): LocalisationData {
                    return LocalisationData(parcel.readString(), parcel.readString())
                }

                override fun newArray(size: Int): Array<out LocalisationData?> {
                    return arrayOfNulls(size)
                }
            }
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Either text may be null; writeString and readString carry nulls through, so the order is
         * the only contract here.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(offerText)
            dest.writeString(discountText)
        }
    }
}
