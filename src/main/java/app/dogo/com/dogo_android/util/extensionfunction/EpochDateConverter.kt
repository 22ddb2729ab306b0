/*
 * Converts epoch milliseconds to the date they fall on in the device's time zone.
 */
package app.dogo.com.dogo_android.util.extensionfunction

import java.time.Instant
import java.time.LocalDate

object EpochDateConverter {
    fun fromEpochMillis(epochMillis: Long): LocalDate = Instant.ofEpochMilli(epochMillis).instantToZonedDateTime().toLocalDate()
}
