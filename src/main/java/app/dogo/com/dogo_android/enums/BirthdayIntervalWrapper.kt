/*
 * Models a dog's age either as one of the fixed DogAgeBracket choices or as a free month count,
 * and lets both travel through a Parcel. Each subclass writes a single value (the bracket's enum
 * name or the month Int), and its CREATOR reads that same value back. getAgeInMonths folds both
 * cases into one month number, using the bracket's monthValue for predefined ones.
 */
package app.dogo.com.dogo_android.enums

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.extensionfunction.toZonedDateTime
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.absoluteValue

sealed class BirthdayIntervalWrapper : Parcelable {
    data class PredefinedInterval(val interval: DogAgeBracket) : BirthdayIntervalWrapper() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeString(interval.name)
        }

        companion object CREATOR : Parcelable.Creator<PredefinedInterval> {
            /**
             * Rebuilds the bracket from its enum name; a null or unknown name throws, so the
             * written name must match a current DogAgeBracket constant.
             */
            override fun createFromParcel(parcel: Parcel) = PredefinedInterval(DogAgeBracket.valueOf(parcel.readString()!!))

            override fun newArray(size: Int) = arrayOfNulls<PredefinedInterval>(size)
        }
    }

    data class CustomInterval(
        val dogAgeInMonths: Int,
    ) : BirthdayIntervalWrapper() {
        override fun describeContents(): Int = 0

        override fun writeToParcel(
            dest: Parcel,
            flags: Int,
        ) {
            dest.writeInt(dogAgeInMonths)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<CustomInterval> =
                object : Parcelable.Creator<CustomInterval> {
                    override fun createFromParcel(parcel: Parcel) = CustomInterval(parcel.readInt())

                    override fun newArray(size: Int) = arrayOfNulls<CustomInterval>(size)
                }

            /**
             * Counts whole months between now and the birthday and makes the result positive; for
             * example, a birthday 14 months and 20 days ago gives 14.
             */
            fun fromBirthdayTimestamp(birthdayTimeMs: Long): CustomInterval =
                CustomInterval(
                    ChronoUnit.MONTHS
                        .between(Instant.now().toZonedDateTime(), Instant.ofEpochMilli(birthdayTimeMs).toZonedDateTime())
                        .absoluteValue
                        .toInt(),
                )
        }
    }

    fun getAgeInMonths(): Int =
        when (this) {
            is PredefinedInterval -> interval.monthValue
            is CustomInterval -> dogAgeInMonths
        }
}
