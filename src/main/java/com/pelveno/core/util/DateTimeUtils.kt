/*
 * Shared stateless time helpers: formatters are built once, and helpers format and parse UTC ISO
 * strings, SQL timestamps and zone-local in-app times. The same object also reads raw resources as
 * text, decides whether a timestamp is stale and maps session event flags. The DEBUG flag is kept
 * apart from the time code and changes only through setDebug.
 */
package com.pelveno.core.util

import android.content.Context
import settings.TimeoutSettings
import session.SessionEventConfig
import session.SessionEventType
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale

internal object DateTimeUtils {
    private var DEBUG: Boolean = false

    fun setDebug(isDebug: Boolean) { DEBUG = isDebug }

    fun isDebug() = DEBUG

    private const val UTC = "UTC"
    /**
     * The quoted 'Z' is literal text, so the zone comes from withZone(UTC): a time of 12:00+02:00
     * formats as 10:00:00Z.
     */
    private const val PATTERN_ISO_SECONDS = "yyyy-MM-dd'T'HH:mm:ss'Z'"
    private const val PATTERN_ISO_MILLIS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val PATTERN_SQL = "yyyy-MM-dd HH:mm:ss"
    private const val PATTERN_IN_APP_MINUTES = "yyyy-MM-dd'T'HH:mm"

    private val ISO_SECONDS: DateTimeFormatter =
        DateTimeFormatter.ofPattern(PATTERN_ISO_SECONDS).withZone(ZoneId.of(UTC))

    private val ISO_MILLIS: DateTimeFormatter =
        DateTimeFormatter.ofPattern(PATTERN_ISO_MILLIS).withZone(ZoneId.of(UTC))

    /**
     * This formatter has no zone; sqlDateToMillis reads its result as UTC.
     */
    private val SQL: DateTimeFormatter =
        DateTimeFormatter.ofPattern(PATTERN_SQL, Locale.US)

    fun ZonedDateTime.formatIsoSeconds(): String = ISO_SECONDS.format(this)
    fun ZonedDateTime.formatIsoMillis(): String = ISO_MILLIS.format(this)

    /**
     * Throws DateTimeParseException unless the text has exactly three millisecond digits and a
     * trailing Z.
     */
    fun String.parseIsoMillis(): ZonedDateTime = ZonedDateTime.parse(this, ISO_MILLIS)
    @JvmStatic
    fun currentDate(): String = Instant.now()
        .truncatedTo(ChronoUnit.SECONDS)
        .toString()

    @JvmStatic
    fun readRawResource(context: Context, rawResourceId: Int): String? {
        // An invalid id throws here, outside the try, so it propagates instead of returning null.
        val inputStream: InputStream = context.resources.openRawResource(rawResourceId)
        val outputStream = ByteArrayOutputStream()

        val buffer = ByteArray(1024)
        var length: Int

        try {

            while (inputStream.read(buffer).also { length = it } != -1) {
                outputStream.write(buffer, 0, length)
            }
            // Decodes with the platform default charset; the finally block still closes both
            // streams after this return.
            return outputStream.toString()
        } catch (e: IOException) {
            Logger.error("Util", "readTextFile(): ", e)
        } finally {
            outputStream.close()
            inputStream.close()
        }

        // Reached only when an IOException was caught and logged.
        return null
    }

    fun millisToDate(epochMillis: Long): ZonedDateTime {
        // Uses the device's default zone, so the same millis give a different wall-clock time when
        // that setting changes.
        return ZonedDateTime.ofInstant(
            Instant.ofEpochMilli(epochMillis),
            ZoneId.systemDefault()
        )
    }

    fun sqlDateToMillis(sqlDate: String): Long =
        LocalDateTime.parse(sqlDate, SQL).toInstant(ZoneOffset.UTC).toEpochMilli()

    /**
     * A timestamp that went backwards counts as stale. A gap exactly equal to the threshold does
     * not: with a 60000 ms threshold, a gap of 60000 gives false and 60001 gives true.
     */
    fun isStale(oldTimestamp: Long, newTimestamp: Long): Boolean {
        if (newTimestamp < oldTimestamp) return true
        if (newTimestamp - oldTimestamp > TimeoutSettings.outdatedThresholdMillis()) return true
        return false
    }

    fun parseInZone(dateTime: String, timeZone: String): ZonedDateTime {
        // Rewrites the Kyiv spelling to Kiev so ZoneId.of resolves on tz data without the newer
        // id; it throws for any unknown id.
        val safeTz = timeZone.replace("Kyiv", "Kiev")
        // Minute precision only: text such as T14:30 is read as 14:30 local time in the given
        // zone.
        return ZonedDateTime.parse(
            dateTime,
            DateTimeFormatter.ofPattern(PATTERN_IN_APP_MINUTES).withZone(ZoneId.of(safeTz))
        )
    }

    fun SessionEventConfig.toSessionEventStatusMap(): Map<SessionEventType, Boolean> {
        // Any SessionEventType not listed here is absent from the map, not mapped to false.
        return mapOf(
            SessionEventType.APP_LIFECYCLE to appLifecycle,
            SessionEventType.FOREGROUND_LIFECYCLE to foregroundLifecycle,
            SessionEventType.PUSH to push,
            SessionEventType.SESSION_START to sessionStart,
            SessionEventType.SESSION_END to sessionEnd,
        )
    }

}
