/*
 * Represents a dog's age either as a fixed bracket or as an exact month count computed from a
 * birthday, with both forms Parcelable and read through the shared ageInMonths value.
 */
package app.dogo.com.dogo_android.enums

import android.os.Parcel
import android.os.Parcelable
import app.dogo.com.dogo_android.util.extensionfunction.instantToZonedDateTime
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlin.math.absoluteValue
import kotlinx.parcelize.Parcelize

sealed class AgeInterval : Parcelable {
    @Parcelize
    data class PredefinedInterval(val interval: AgeBracket) : AgeInterval()

    @Parcelize
    data class CustomInterval(val dogAgeInMonths: Int) : AgeInterval() {
        companion object {
            fun fromBirthday(birthdayTimeMs: Long): CustomInterval {
                // Now comes first, so a past birthday gives a negative count (born 14 months ago
                // gives -14), which absoluteValue turns into 14.
                val months = ChronoUnit.MONTHS
                    .between(
                        Instant.now().instantToZonedDateTime(),
                        Instant.ofEpochMilli(birthdayTimeMs).instantToZonedDateTime()
                    )
                    .absoluteValue.toInt()
                return CustomInterval(months)
            }
        }
    }

    val ageInMonths: Int
        get() = when (this) {
            is PredefinedInterval -> this.interval.monthValue
            is CustomInterval -> this.dogAgeInMonths
        }
}
