package app.dogo.com.dogo_android.util.extensionfunction

import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Locale

/**
 * Every zone conversion here uses the system default zone.
 */
fun Instant.instantToZonedDateTime(): ZonedDateTime = atZone(ZoneId.systemDefault())

fun LocalDateTime.localDateTimeToZonedDateTime(): ZonedDateTime = atZone(ZoneId.systemDefault())

/**
 * Gives 23:59:59.999999999 on the previous day.
 */
fun LocalDate.endOfPreviousDay() =
    atTime(LocalTime.MAX).minusDays(1).localDateTimeToZonedDateTime()

fun ZonedDateTime.toEpochMillis(): Long = toInstant().toEpochMilli()

/** This local date and time read in UTC rather than in the system zone. */
fun LocalDateTime.toUtcTimestamp(): ZonedDateTime = atZone(ZoneOffset.UTC)

fun ZonedDateTime.toMillis(): Long = toEpochMillis()

fun LocalDate.startOfNextDay() = atTime(LocalTime.MIN).plusDays(1).localDateTimeToZonedDateTime()

fun LocalDate.startOfDay(): ZonedDateTime = atStartOfDay().localDateTimeToZonedDateTime()

fun LocalDate.startOfTomorrow(): ZonedDateTime = startOfNextDay()

/** The first moment after the last day of this date's week. */
fun LocalDate.startOfNextWeek(): ZonedDateTime = endOfWeek()

fun LocalDate.startOfNextMonth(): ZonedDateTime = with(TemporalAdjusters.firstDayOfNextMonth()).atStartOfDay().localDateTimeToZonedDateTime()

// start of week = end of the day before the week's first day
fun LocalDate.startOfWeek() = with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 1).endOfPreviousDay()

/**
 * Stepping back a day and then forward gives midnight on the first of the month.
 */
fun LocalDate.startOfMonth() = with(TemporalAdjusters.firstDayOfMonth()).minusDays(1).startOfNextDay()

fun LocalDate.startOfYear() = with(TemporalAdjusters.firstDayOfYear()).minusDays(1).startOfNextDay()

/**
 * Returns the start of the day after the week's last day, an exclusive end. The week's first day
 * depends on the default locale.
 */
fun LocalDate.endOfWeek() = with(WeekFields.of(Locale.getDefault()).dayOfWeek(), 7).startOfNextDay()

fun LocalDate.startOfNextYear(): ZonedDateTime = with(TemporalAdjusters.firstDayOfNextYear()).atStartOfDay().localDateTimeToZonedDateTime()

/** This instant in the device's time zone. */
fun Instant.toZonedDateTime(): ZonedDateTime = atZone(ZoneId.systemDefault())
