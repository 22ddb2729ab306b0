/*
 * Loads the current dog's walk events from the API and turns each one into a HistoryItem for
 * display, newest first. The dog id comes from the user repository, and the device's unit
 * preference picks the distance unit; both are read once per call, before any mapping. Each
 * event's epoch-millisecond time is placed in the system default zone, which gives the hour for
 * the title and the Today, Yesterday or absolute date label.
 */
package app.dogo.com.dogo_android.feature.walk.history.domain

import api.ApiService
import app.dogo.com.dogo_android.repository.local.DeviceUnitPreferenceRepository
import app.dogo.com.dogo_android.repository.local.UserRepository
import app.dogo.history.HistoryItem
import app.units.DistanceWrapper as Distance
import app.units.DistanceWrapper.DistanceUnit
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlin.time.Duration.Companion.seconds

class WalkHistoryInteractor(
    private val userRepository: UserRepository,
    private val dogoApiClient: ApiService,
    private val deviceUnitPreferenceRepository: DeviceUnitPreferenceRepository,
) {
    suspend fun getWalkHistory(): List<HistoryItem> {
        val dogProfile = userRepository.getDogProfile()

        val walkEvents = dogoApiClient.getWalkEvents(dogId = dogProfile.id)
        val unitPreferences = deviceUnitPreferenceRepository.getUnitPreferences()

        // Sorting by eventTimeMs descending puts the latest walk first, and sortedByDescending is
        // stable, so events with equal timestamps keep the order the API returned them in.
        return walkEvents.items.sortedByDescending { it.eventTimeMs }
            .map { walkMetric ->
                val eventTime = Instant.ofEpochMilli(walkMetric.eventTimeMs)
                    .atZone(ZoneId.systemDefault())
                // eventDate is compared below with LocalDate.now(), which also uses the system
                // default zone, so both sides agree on which calendar day counts as today.
                val eventDate = eventTime.toLocalDate()
                // "hh:mm a" is a 12-hour clock with an AM/PM marker, so an event at 14:05 formats
                // as "02:05 PM".
                val timeFormatter = DateTimeFormatter.ofPattern("hh:mm a")

                // A missing duration or distance becomes zero rather than null, so an event
                // lacking both still yields an item. Distance always starts in kilometres and is
                // then converted to the preferred unit.
                HistoryItem(
                    id = walkMetric.id,
                    typeId = walkMetric.typeId,
                    title = HistoryItem.Title.create(walkMetric.title, eventTime.hour),
                    duration = walkMetric.durationSeconds?.seconds ?: 0.seconds,
                    distance = Distance(walkMetric.distanceKilometers ?: 0.0, DistanceUnit.KILOMETERS)
                        .convertTo(unitPreferences.distanceUnit),
                    attachments = walkMetric.attachments.map { it.url },
                    eventTime = walkMetric.eventTimeMs,
                    date = when (eventDate) {
                        // An event from earlier today shows only its time. One from the previous
                        // calendar day gets the Yesterday form. Any other day, including a future
                        // one, falls through to the absolute branch.
                        LocalDate.now() -> {
                            HistoryItem.HistoryDate.TodayDate(eventTime.format(timeFormatter))
                        }
                        LocalDate.now().minusDays(1) -> {
                            HistoryItem.HistoryDate.YesterdayDate(eventTime.format(timeFormatter))
                        }
                        else -> {
                            val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
                            // The label joins the year-month-day date and the 12-hour time with a
                            // single space.
                            HistoryItem.HistoryDate.AbsoluteDate("${eventDate.format(formatter)} ${eventTime.format(timeFormatter)}")
                        }
                    },
                    mapUrl = walkMetric.mapUrl
                )
            }
    }
}
