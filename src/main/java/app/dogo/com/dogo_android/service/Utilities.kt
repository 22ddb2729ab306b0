/*
 * Gathers app-wide helpers. The instance methods check whether notifications can reach the user,
 * read the clock, create UUIDs, format relative times and pick a country code. They rely only on
 * the injected notification manager and country provider. The companion holds stateless formatters
 * for durations, countdowns, time of day, month spans, unit text and dog names, plus a
 * tap-distance test. Instance and companion clock methods alike all end in
 * System.currentTimeMillis.
 */
package app.dogo.com.dogo_android.service

import android.app.NotificationManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.text.format.DateFormat
import android.text.format.DateUtils
import androidx.core.app.NotificationManagerCompat
import app.dogo.com.dogo_android.util.NetworkCountryIsoProvider
import app.dogo.com.dogo_android.util.extensionfunction.instantToZonedDateTime
import net.time4j.CalendarUnit
import net.time4j.ClockUnit
import net.time4j.IsoUnit
import net.time4j.PrettyTime
import net.time4j.format.TextWidth
import app.dogo.resources.ResourceIds2
import app.dogo.resources.StringIds
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class Utilities(
    private val notificationManager: NotificationManagerCompat,
    private val telephonyWrapper: NetworkCountryIsoProvider,
) {
    /**
     * Notifications count as off when they are disabled for the whole app. From Android O on, they
     * also count as off when every channel other than "announcement_id" has IMPORTANCE_NONE. If no
     * such channel exists, the result stays true.
     */
    fun areNotificationsEnabled(): Boolean {
        if (!notificationManager.areNotificationsEnabled()) return false

        // Notification channels exist only from API 26 (O), so older devices skip the channel
        // check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nonAnnouncementChannels =
                notificationManager.notificationChannels.filterNot { it.id == "announcement_id" }

            if (nonAnnouncementChannels.isNotEmpty() &&
                nonAnnouncementChannels.all { it.importance == NotificationManager.IMPORTANCE_NONE }
            ) {
                return false
            }
        }

        return true
    }

    fun getCalendar(): Calendar {
        return Calendar.getInstance(Locale.getDefault())
    }

    /**
     * currentTimeMillis, getNowMillis, nowMillis, currentTimeMs and now all return the same
     * wall-clock reading through getCurrentTimeMillis.
     */
    fun currentTimeMillis(): Long {
        return getCurrentTimeMillis()
    }

    fun getCurrentTimeMillis(): Long = System.currentTimeMillis()

    fun getNowMillis(): Long = getCurrentTimeMillis()

    /** The property form of [getNowMillis] that callers read. */
    val nowMillis: Long
        @JvmName("nowMillisValue") get() = getCurrentTimeMillis()

    fun currentTimeMs(): Long = getCurrentTimeMillis()

    fun now(): Long = getCurrentTimeMillis()

    fun generateUuid(): String {
        return UUID.randomUUID().toString()
    }

    private fun formatRelativeTime(
        startTimeMillis: Long,
        abbreviated: Boolean,
    ): String {
        val flags = if (abbreviated) DateUtils.FORMAT_ABBREV_RELATIVE else 0
        val nowMillis = currentTimeMillis()

        // The resolution is one second, so spans shorter than a minute are shown in seconds rather
        // than rounded to minutes.
        return DateUtils.getRelativeTimeSpanString(
            startTimeMillis,
            nowMillis,
            DateUtils.SECOND_IN_MILLIS,
            flags,
        ).toString()
    }

    fun formatRelativeTimeCapped(
        startTimeMillis: Long,
        abbreviated: Boolean,
        futurePossible: Boolean,
    ): String {
        // When a future time is not allowed, a start after now is replaced by one millisecond
        // before now. The text then reads as just past rather than "in" some time. For example, a
        // start 60000 ms ahead is formatted as now minus 1.
        if (futurePossible) {
            return formatRelativeTime(startTimeMillis, abbreviated)
        } else {
            return if (startTimeMillis > currentTimeMillis()) {
                formatRelativeTime(currentTimeMillis() - 1, abbreviated)
            } else {
                formatRelativeTime(startTimeMillis, abbreviated)
            }
        }
    }

    fun getCountryCode(): String {
        // A null or blank network country falls back to the default locale's country, which may
        // itself be empty. ROOT uppercasing keeps the result the same under every locale.
        val rawCountry = telephonyWrapper.getCountryCode() ?: ""
        val code =
            if (rawCountry.isBlank()) {
                Locale.getDefault().country
            } else {
                rawCountry
            }

        return code.uppercase(Locale.ROOT)
    }

    fun getTimeZone(): TimeZone {
        return TimeZone.getDefault()
    }

    companion object {
        /**
         * Same result as isTapGesture.
         */
        fun areWithinDistance(
            startX: Float,
            endX: Float,
            startY: Float,
            endY: Float,
        ): Boolean = isTapGesture(startX, endX, startY, endY)

        fun isTapGesture(
            startX: Float,
            endX: Float,
            startY: Float,
            endY: Float,
        ): Boolean {
            val deltaX = abs(startX - endX)
            val deltaY = abs(startY - endY)
            // A gesture counts as a tap when both axis movements are at most 200 in the caller's
            // coordinate units, with exactly 200 included. For example, dx 150 and dy 201 give
            // false.
            return !(deltaX > 200f) && !(deltaY > 200f)
        }

        fun formatHhMmSs(millis: Long): String {
            val seconds = (millis / 1000) % 60
            val minutes = (millis / (1000 * 60)) % 60
            // Hours are not wrapped at 24. For example, 90061000 ms gives 90061 s, so seconds 1,
            // minutes 1501 % 60 = 1 and hours 25, which is "25:01:01".
            val hours = (millis / (1000 * 60 * 60))
            return String.format("%02d:%02d:%02d", hours, minutes, seconds)
        }

        fun formatTimeOfDay(
            context: Context,
            hours: Int,
            minutes: Int,
        ): String {
            val using24h = DateFormat.is24HourFormat(context)
            return if (using24h) {
                String.format("%02d:%02d", hours, minutes)
            } else {
                // The 12-hour path puts the hour and minute on today's calendar and formats them
                // with the default locale. For example, 13 and 5 give "01:05 PM" in English.
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, hours)
                cal.set(Calendar.MINUTE, minutes)
                val sdf = SimpleDateFormat("hh:mm a", Locale.getDefault())
                sdf.format(cal.time)
            }
        }

        fun formatCountdown(
            seconds: Long,
            withMinutePadding: Boolean = false,
        ): String {
            // Minutes are not capped at 60. For example, 125 gives "2:05", or "02:05" with
            // padding, and 3725 gives "62:05".
            val remainingSeconds = seconds % TimeUnit.MINUTES.toSeconds(1)
            val totalMinutes = TimeUnit.SECONDS.toMinutes(seconds)
            val minutesPattern = if (withMinutePadding) "%02d:%02d" else "%d:%02d"
            return String.format(minutesPattern, totalMinutes, remainingSeconds)
        }

        fun toCalendar(eventTimeMs: Long?): Calendar {
            val calendar = Calendar.getInstance()
            // A null time leaves the calendar at the current moment.
            eventTimeMs?.let { calendar.timeInMillis = it }
            return calendar
        }

        fun getCurrentTimeMillis(): Long {
            return System.currentTimeMillis()
        }

        fun currentTimeMillis(): Long = getCurrentTimeMillis()

        fun getNowMillis(): Long = getCurrentTimeMillis()

        fun currentTimeMs(): Long = getCurrentTimeMillis()

        fun now(): Long = getCurrentTimeMillis()

        fun formatDuration(millis: Long): String = formatHhMmSs(millis)

        fun formatMonthsAgo(
            startTimestampMs: Long,
            endTimestampMs: Long,
            resources: android.content.res.Resources,
        ): String {
            // Counts whole months between the two zoned times. The sign is then dropped, so
            // argument order does not matter.
            val months = ChronoUnit.MONTHS.between(
                Instant.ofEpochMilli(startTimestampMs).instantToZonedDateTime(),
                Instant.ofEpochMilli(endTimestampMs).instantToZonedDateTime(),
            )

            val absoluteMonths = abs(months).toInt()

            // Twelve or more months are shown as whole years. For example, 30 months gives years =
            // 2. The count picks the plural form and also fills the format argument.
            return if (absoluteMonths >= 12) {
                val years = absoluteMonths / 12
                resources.getQuantityString(StringIds.years, years, years)
            } else {
                resources.getQuantityString(StringIds.months, absoluteMonths, absoluteMonths)
            }
        }

        fun formatTimeUnit(
            number: Long,
            type: TimeUnitThreshold,
            width: TextWidth?,
        ): String {
            // PrettyTime.print has separate CalendarUnit and ClockUnit overloads. Every
            // TimeUnitThreshold constant uses one of those two unit kinds.
            val format =
                if (type.type is CalendarUnit) {
                    PrettyTime.of(Locale.getDefault())
                        .print(number, type.type, width)
                } else {
                    PrettyTime.of(Locale.getDefault())
                        .print(number, type.type as ClockUnit, width)
                }
            return format
        }

        fun monthsBetween(
            startTimestampMs: Long,
            endTimestampMs: Long,
        ): Int {
            val startDate = Instant.ofEpochMilli(startTimestampMs).instantToZonedDateTime()
            val endDate = Instant.ofEpochMilli(endTimestampMs).instantToZonedDateTime()
            // Unlike formatMonthsAgo, the result keeps its sign and is negative when end comes
            // before start.
            return ChronoUnit.MONTHS.between(startDate, endDate).toInt()
        }

        fun pxToDp(
            px: Int,
            density: Float,
        ): Int = (px / density).toInt()

        fun getDogNameOrDefault(
            dogName: String?,
            resources: Resources,
        ): String = if (dogName.isNullOrBlank()) resources.getString(ResourceIds2.defaultDogName) else formatDogName(dogName, resources)

        /** The name trimmed, its first letter in upper case for the resources' locale. */
        fun formatDogName(
            dogName: String,
            resources: Resources,
        ): String = dogName.trim().replaceFirstChar { it.titlecase(resources.configuration.locales[0]) }
    }

    /**
     * Thresholds are in milliseconds: one second, minute, hour and day. MONTHS uses 31 days
     * (2_678_400_000) and YEARS uses 365 days (31_536_000_000).
     */
    enum class TimeUnitThreshold(
        val type: IsoUnit,
        val threshold: Long,
    ) {
        SECONDS(ClockUnit.SECONDS, 1000L),
        MINUTES(ClockUnit.MINUTES, 60_000L),
        HOURS(ClockUnit.HOURS, 3_600_000L),
        DAYS(CalendarUnit.DAYS, 86_400_000L),
        MONTHS(CalendarUnit.MONTHS, 2_678_400_000L),
        YEARS(CalendarUnit.YEARS, 31_536_000_000L),
    }
}
