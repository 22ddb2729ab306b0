/*
 * Holds a coupon identifier with an optional style and makes it Parcelable, with couponId written
 * first and style second. fromRaw turns raw text into a token.
 */
package app.dogo.com.dogo_android.subscription

import android.os.Parcel
import android.os.Parcelable
import java.util.Locale

data class CouponToken(
    val couponId: String,
    val style: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(couponId)
        parcel.writeString(style)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR =
            object : Parcelable.Creator<CouponToken> {
                // Reads the fields in the same order writeToParcel wrote them. A null couponId in
                // the parcel throws here.
                override fun createFromParcel(parcel: Parcel) = CouponToken(parcel.readString()!!, parcel.readString())

                override fun newArray(size: Int) = arrayOfNulls<CouponToken>(size)
            }

        fun fromRaw(raw: String): CouponToken {
            // remove [], ., #, $ then uppercase and trim
            val cleaned = raw.replace("[\\[\\].#$]".toRegex(), "").uppercase(Locale.ROOT).trim()
            return CouponToken(couponId = cleaned)
        }
    }
}
